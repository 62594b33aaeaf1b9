package info.garrera.horoscope.eventbus

import android.app.Activity
import info.garrera.horoscope.achievements.logic.usage.Sign

/**
 * Posted after a reading was read longer than the minimum, with the seconds it was read.
 */
class ContentUsageUpdated(val seconds: Int, val sign: Sign?, val activity: Activity) : EventBusEvent()
