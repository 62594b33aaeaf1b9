/*
 * Holds a theme's code and its display name as a plain pair.
 */
package info.garrera.horoscope.themes

class AppTheme(val code: String, val name: String)
