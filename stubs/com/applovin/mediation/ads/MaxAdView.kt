// Stand-in for the AppLovin MAX banner view (com.applovin:applovin-sdk), an ad service that is not
// rebuilt here: a plain view with a word on it, which reports itself loaded.
package com.applovin.mediation.ads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener

class MaxAdView(adUnitId: String, activity: Activity) : FrameLayout(activity) {
    var listener: MaxAdViewAdListener? = null

    init {
        setBackgroundColor(Color.LTGRAY)
        addView(TextView(activity).apply { text = "Advertisement"; gravity = Gravity.CENTER; setTextColor(Color.DKGRAY) }, LayoutParams(-1, -1))
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoaded(object : MaxAd {}) }
    }

    fun destroy() {
        listener = null
    }
}
