/*
 * Event-bus message with no payload; subscribers match on its type alone.
 */
package info.garrera.horoscope.eventbus

class UsageUpdated : EventBusEvent()
