/*
 * Empty interface; it declares no callback, boolean input or otherwise.
 */
package info.garrera.horoscope.listener

interface DeferredActionWithBooleanInput
