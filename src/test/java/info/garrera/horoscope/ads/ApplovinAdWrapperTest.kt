/*
 * Checks that ApplovinAdWrapper.setupAndAddAdView, a suspending call, puts a MaxAdView into the
 * container and returns true. After that, getAdInfo reports the "applovin" network.
 */
package info.garrera.horoscope.ads

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplovinAdWrapperTest {

    @Test
    fun theBannerIsAddedToTheContainerAndItsNetworkIsCurrentOnceLoaded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val wrapper = ApplovinAdWrapper(activity)
        var added: Boolean? = null

        // The call is launched on the Main dispatcher, so its work only runs as the test idles the
        // main looper.
        CoroutineScope(Dispatchers.Main).launch { added = wrapper.setupAndAddAdView(container) }
        // Polls up to 500 rounds of idling plus a 10 ms sleep, about 5 s, until the suspend call
        // returns.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (added != null) break
            Thread.sleep(10)
        }
        // One more idle lets callbacks posted after the return finish before the ad info is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, added)
        assertTrue(container.getChildAt(0) is MaxAdView)
        assertEquals("applovin", wrapper.getAdInfo().networkName)
    }
}
