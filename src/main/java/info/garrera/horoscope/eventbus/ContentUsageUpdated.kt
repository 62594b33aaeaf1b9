package info.garrera.horoscope.eventbus

import android.app.Activity

/**
 * Posted after a reading was read long enough, with the reads counted so far.
 */
class ContentUsageUpdated(val count: Int, val sign: String, val activity: Activity) : EventBusEvent()
