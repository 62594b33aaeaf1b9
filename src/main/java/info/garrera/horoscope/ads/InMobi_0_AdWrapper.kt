/*
 * InMobi banner that reuses the base flow with its own name and placement.
 */
package info.garrera.horoscope.ads

import android.app.Activity

class InMobi_0_AdWrapper(activity: Activity?) : InMobiAdWrapper(activity!!) {
    override val name = "inmobi_0"

    override val placementId = 1542351864262L
}
