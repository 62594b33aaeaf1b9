/*
 * Declares an empty singleton object with no members or state.
 */
package info.garrera.horoscope.themes

object ThemeId
