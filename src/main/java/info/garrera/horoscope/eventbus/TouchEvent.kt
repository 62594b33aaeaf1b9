/*
 * Event-bus message carrying the x and y coordinates of a touch.
 */
package info.garrera.horoscope.eventbus

data class TouchEvent(
    val x: Float,
    val y: Float) :
    EventBusEvent()
