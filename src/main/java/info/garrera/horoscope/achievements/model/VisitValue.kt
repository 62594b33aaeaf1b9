/*
 * An empty singleton object with no state or members of its own.
 */
package info.garrera.horoscope.achievements.model

object VisitValue
