package info.garrera.horoscope.eventbus

import android.view.View

/**
 * Posted when a pager page has loaded its content.
 */
class AdapterViewLoadedEvent(val position: Int, val view: View) : EventBusEvent()
