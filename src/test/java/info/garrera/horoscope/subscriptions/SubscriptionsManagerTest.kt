/*
 * Robolectric tests of SubscriptionsManager against the BillingClient shown here: the products it
 * lists, a buy that ends unpaid, a stored subscription dropped once its owned purchase fails local
 * validation, and SubscriptionsStorage keeping an empty set. The manager is a per-application
 * singleton, and the bus listener is removed after use so it doesn't outlive its test.
 */
package info.garrera.horoscope.subscriptions

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.eventbus.SubscriptionUpdatedBusEvent
import info.garrera.horoscope.iap.LocalPurchaseValidationError
import info.garrera.horoscope.iap.LocalPurchaseValidator
import info.garrera.rx.KBus
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionsManagerTest {
    private val app = HoroscopeApplication.instance

    @Test
    fun anUnpaidUserSeesTheProductsAndABuyLeavesTheGatesClosed() {
        val manager = SubscriptionsManager.getInstance(app)
        // Runs the posted connection and product-details callbacks.
        shadowOf(Looper.getMainLooper()).idle()

        // The ids come back in the order the billing catalogue lists them.
        assertEquals(listOf("sub2022.flex.s", "sub202.flex.m", "sub2022.flex.l"), manager.products().map { it.productId })
        // The activity is only built, not set up; the billing flow needs it just as an argument.
        manager.buy(SubscriptionProduct(app, manager.products().last()), Robolectric.buildActivity(Activity::class.java).get())
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.isPremium)
        // Unpaid gates: the application's own favourites maximum and a note size limit of 0.
        assertEquals(app.getMaxFavorites(), manager.getCurrentFavouritesQuota())
        assertEquals(0, manager.currentNoteSizeLimit)
    }

    @Test
    fun aPurchaseAddedThroughTheBillingStandInIsRefusedAndDropsTheStoredSubscription() {
        // A stored subscription with a fresh validation time makes the manager start premium.
        SubscriptionsStorage(app).apply {
            replaceSubscriptions(setOf("sub2022.flex.l"))
            setLastValidationTime(System.currentTimeMillis())
        }
        val json = JSONObject().put("productIds", JSONArray().put("sub2022.flex.l")).put("purchaseToken", "token")
            .put("packageName", app.packageName).put("purchaseState", 0)
        val purchase = Purchase(json.toString(), "c2lnbmF0dXJl")
        // The purchase is filed under the application context, so only this application's clients
        // see it.
        BillingClient.addOwnedPurchase(app, purchase)
        var updated = false
        KBus.subscribe<SubscriptionUpdatedBusEvent>(this) { updated = true }

        val manager = SubscriptionsManager.getInstance(app)
        // Premium straight from storage, before the owned purchase has been checked.
        assertTrue(manager.isPremium)
        // Up to 500 rounds of idle and a 10 ms sleep, about 5 s of real time, for the background
        // check to post its update.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (updated) break
            Thread.sleep(10)
        }
        KBus.unsubscribe(this)

        // Validation of this purchase fails with INCORRECT_PACKAGE, which is what takes premium
        // away.
        assertEquals(LocalPurchaseValidationError.INCORRECT_PACKAGE, LocalPurchaseValidator.validatePurchase(purchase))
        assertFalse(manager.isPremium)
    }

    @Test
    fun anEmptySetOfSubscriptionsIsStillEmptyAfterARestart() {
        // Each new SubscriptionsStorage reads persisted state, so the last read shows what a
        // restart would see.
        SubscriptionsStorage(app).replaceSubscriptions(setOf("sub2022.flex.s"))
        SubscriptionsStorage(app).replaceSubscriptions(emptySet())

        assertEquals(emptySet<String>(), SubscriptionsStorage(app).getSubscriptions())
    }
}
