/*
 * Robolectric tests of the paywall as a user meets it: the banner and its dismiss button for a
 * free user, no banner once premium, and the subscription sheet opened from the drawer. Each test
 * launches the Horoscope activity, then drives the main looper through idleUntil, which also
 * leaves real time for billing and ad work on other threads. The sheet and banner are found by
 * walking direct children, so a view counts only while attached. Purchases are injected through
 * SubscriptionsManager.onPurchasesUpdated, because a buy flow on its own ends unpaid.
 */
package info.garrera.horoscope.subscriptions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdView
import com.beldadex.android.ui.element.PricingOptionView
import com.beldadex.android.ui.element.SubscriptionSheetView
import com.beldadex.android.util.FirRC
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import info.garrera.horoscope.Horoscope
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = HoroscopeApplication.instance

    /**
     * Frames come only as idleUntil moves the clock, so banner and sheet animations can't keep the
     * looper busy.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** Idles in 20 ms steps, also letting billing and ad work on other threads finish, until done holds. */
    private fun idleUntil(done: () -> Boolean = { false }) {
        // At most 100 rounds, i.e. 2 s of looper time; with the default condition, idleUntil()
        // always runs all 100.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(5)
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and ads
     * exist on return.
     */
    private fun launch() = Robolectric.buildActivity(Horoscope::class.java).setup().get()

    private fun sheet(activity: Horoscope): SubscriptionSheetView? =
        activity.findViewById<ViewGroup>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<SubscriptionSheetView>().firstOrNull()
        }

    private fun hasBanner(activity: Horoscope) = activity.baseBinding.adView.adViewContainer.let { c ->
        (0 until c.childCount).any { c.getChildAt(it) is MaxAdView }
    }

    @Test
    fun aFreeUserSeesTheBannerWhoseDismissXOpensTheSheet() {
        val config = File.createTempFile("remote", ".json")
        // The dismiss settings go in as a JSON string inside the outer object, not as a nested
        // object.
        val dismiss = JSONObject().put("enabled", 2).put("close_delay", 0).put("active_after_days_of_usage", -1)
        config.writeText(JSONObject().put("banners_dismiss", dismiss.toString()).toString())
        // Pointing the property at the temp file makes the next fetch read these values.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        try {
            // Fetched before launch, so the activity reads the dismiss settings as it sets up the
            // banner.
            FirRC.getInstance(app).fetch()
            val activity = launch()
            val x = activity.baseBinding.adView.findViewById<View>(R.id.adview_dismiss)
            idleUntil { x.visibility == View.VISIBLE }

            assertTrue(hasBanner(activity))
            x.performClick()
            idleUntil()
            assertTrue(sheet(activity) != null)
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }

    @Test
    fun aPremiumUserSeesNoBanner() {
        val manager = SubscriptionsManager.getInstance(app)
        // Waits for the start-up purchase check to store its validation time, so the purchase set
        // next comes after that check.
        idleUntil { SubscriptionsStorage(app).getLastValidationTime() > 0 }
        manager.onPurchasesUpdated(setOf("sub2022.flex.m"))

        val activity = launch()
        idleUntil()

        assertTrue(manager.isPremium)
        assertFalse(hasBanner(activity))
    }

    @Test
    fun theDrawersItemListsTheProductsABuyEndsUnpaidAndAPurchaseClosesTheSheet() {
        val activity = launch()
        val manager = SubscriptionsManager.getInstance(app)
        // Passing true fires the item's selection handler, which opens the sheet.
        activity.drawer.setSelection(R.id.menu_subscriptions.toLong(), true)
        // First the product details must be cached, then a full idle lets the sheet build its
        // options.
        idleUntil { manager.isCached() }
        idleUntil()
        val options = sheet(activity)!!.findViewById<LinearLayout>(R.id.first_button_layout)
        val option = { i: Int -> options.getChildAt(i) as PricingOptionView }

        // Options run from dearest to cheapest: large $2.99, medium $1.99, small $0.99.
        assertEquals(listOf("$2.99", "$1.99", "$0.99"), (0 until options.childCount).map { option(it).findViewById<TextView>(R.id.title).text.toString() })
        // The billing client answers every purchase flow with BILLING_UNAVAILABLE and null
        // purchases, so this buy leaves the user free and the sheet open.
        option(0).getBuyActionView().performClick()
        idleUntil()
        assertFalse(manager.isPremium)
        assertTrue(sheet(activity) != null)

        // A purchase reported directly is what closes the sheet.
        manager.onPurchasesUpdated(setOf("sub2022.flex.l"))
        idleUntil { sheet(activity) == null }
        assertNull(sheet(activity))
    }
}
