/*
 * Runs the favorites features against HoroscopeApplication's cache database and FavoritesStorage.
 * The paths are the heart widget, calendar highlighting, deletion, the free quota and the premium
 * anonymous login rule, the sync-time box, the details screen, and two-way sync with a local
 * ContentServer. Room work runs through io, which blocks on a worker thread. Asynchronous results
 * are awaited with idleUntil, which advances the paused main looper and sleeps between checks.
 * Favorite ids are a yyyy-MM-dd date joined to a sign by an underscore, as in "2020-01-05_leo".
 */
package info.garrera.horoscope.favorites

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.beldadex.android.ui.element.FavCalendarMonthViewHolder
import com.beldadex.android.ui.element.SubscriptionSheetView
import com.beldadex.android.util.FirRC
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.horoscope.appsettings.PrefHandler
import contentserver.ContentServer
import info.garrera.horoscope.activity.FavoritesDetailsActivity
import info.garrera.horoscope.activity.FavoritesListActivity
import info.garrera.horoscope.cache.room.entities.FavoriteCacheEntity
import info.garrera.horoscope.eventbus.FavoriteAddedEventBusEvent
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.subscriptions.SubscriptionsStorage
import info.garrera.horoscope.listener.OnFavoritesCompleteListener
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.networking.NetworkRequestResult
import info.garrera.horoscope.ui.dialogs.FavoritesOverQuotaDialog
import info.garrera.horoscope.ui.dialogs.LoginDialog
import info.garrera.horoscope.ui.element.FavoritesWidget
import info.garrera.horoscope.updates.FavoritesSync
import info.garrera.rx.KBus
import info.garrera.utils.DateTimeUtils
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import kotlinx.coroutines.runBlocking
import java.net.URL
import java.time.Duration
import java.util.Vector

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    private val app = HoroscopeApplication.instance
    /**
     * Today's date in the same format as favorite ids, so "${today}_leo" is the id the heart
     * should create.
     */
    private val today = DateTime.now().toString("yyyy-MM-dd")

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Up to 300 rounds of 40 ms looper time plus a 10 ms sleep. It returns silently if the
     * condition never holds, so the asserts that follow do the checking.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun screen(): FavoritesListActivity =
        Robolectric.buildActivity(FavoritesListActivity::class.java).setup().get()

    /**
     * The widget is built for today's date, the given sign and a short reading, then clicked as
     * the user would.
     */
    private fun heartClick(activity: FavoritesListActivity, sign: String) =
        FavoritesWidget(activity, null).setup(today, sign, "reading").performClick()

    /** Room refuses the main thread, which a Robolectric test runs on. */
    private fun <T> io(block: () -> T): T {
        var result: T? = null
        // join waits for the worker, so result is set before the cast.
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** Signs [email] in by a link that the sign-in stand-in sends (it writes the link to its log). */
    private fun signInByLink(email: String) = FirebaseAuth.getInstance().run {
        sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setUrl("http://127.0.0.1/login").build())
        // The link is the last FirebaseAuth log message, taken after its ": " prefix.
        signInWithEmailLink(email, ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfter(": "))
    }

    private fun addFavorites(n: Int) =
        io { (0 until n).forEach { FavoritesStorage.add("uid", "2020-01-0${it + 1}", "aries", "text") } }

    @Test
    fun theHeartAddsTheReadingAndPostsTheEvent() {
        val activity = screen()
        var added: FavoriteAddedEventBusEvent? = null
        KBus.subscribe<FavoriteAddedEventBusEvent>(this) { added = it }

        heartClick(activity, "leo")
        idleUntil { added != null }

        assertTrue(io { FavoritesStorage.hasFavorite("${today}_leo") })
        assertEquals(1, FavoritesStorage.getFavoritesCount())
        assertNotNull(added)
    }

    @Test
    fun theCalendarHighlightsTheDayAndATapOpensItsDetails() {
        io { FavoritesStorage.add("uid", today, "leo", "text") }
        val activity = screen()
        val list: RecyclerView = activity.findViewById(R.id.favorites_calendar_list_recycler_view)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val month = list.findViewHolderForAdapterPosition(0) as FavCalendarMonthViewHolder
        // Cells start at the month's first weekday column. If startWeekday is 3 and today is day
        // 10, the index is 10 + 3 - 2 = 11.
        val cell = month.dayCells[DateTime.now().dayOfMonth + month.monthData!!.startWeekday - 2]
        // The background is set once the favorite day has been highlighted.
        idleUntil { cell.background != null }

        assertNotNull(cell.background)
        cell.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("info.garrera.horoscope.activity.FavoritesDetailsActivity", started.component!!.className)
        assertEquals(today, started.getStringExtra("request_interval"))
    }

    @Test
    fun deleteDropsTheFavoriteFromEveryCount() {
        addFavorites(2)
        io { FavoritesStorage.remove("uid", "2020-01-01_aries", null) }
        idleUntil { FavoritesStorage.getFavoritesCount() == 1 }

        assertFalse(io { FavoritesStorage.hasFavorite("2020-01-01_aries") })
        assertEquals(1, FavoritesStorage.getFavoritesCount())
    }

    @Test
    fun aFreeUserAtTheQuotaGetsTheSubscriptionSheetInsteadOfAFavorite() {
        addFavorites(app.getMaxFavorites())
        val activity = screen()

        heartClick(activity, "leo")
        // A condition that is already true runs a single round of idling, enough for the sheet to
        // be added.
        idleUntil { true }

        assertFalse(io { FavoritesStorage.hasFavorite("${today}_leo") })
        val content: ViewGroup = activity.findViewById(android.R.id.content)
        // Exactly one subscription sheet must sit in the content view. It is then removed from the
        // static bus so it does not outlive the test.
        val sheet = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<SubscriptionSheetView>().single()
        KBus.unsubscribe(sheet)
    }

    @Test
    fun anAnonymousPremiumUserWithFiveFavoritesMustLogIn() {
        // Waits for the first subscription validation, so it cannot overwrite the purchase set
        // next.
        idleUntil { SubscriptionsStorage(app).getLastValidationTime() > 0 }
        SubscriptionsManager.getInstance(app).onPurchasesUpdated(setOf("sub2022.flex.l"))
        FirebaseAuth.getInstance().signInAnonymously()
        addFavorites(5)
        val activity = screen()

        heartClick(activity, "leo")
        // With five favorites, an anonymous premium user gets the login dialog, and the favorite
        // is not added.
        idleUntil { ShadowDialog.getLatestDialog() is LoginDialog }

        assertTrue(SubscriptionsManager.getInstance(app).isPremium)
        assertTrue(ShadowDialog.getLatestDialog() is LoginDialog)
        assertFalse(io { FavoritesStorage.hasFavorite("${today}_leo") })
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun theSyncBoxStopsRefreshingOnceItsScreenIsGone() {
        val prefs = PrefHandler.getInstance(app)
        // A last full sync 120 s ago is shown as "2 minutes".
        prefs.putLong("latest_favorites_fullSync_time", DateTimeUtils.currentTimeSeconds() - 120)
        val controller = Robolectric.buildActivity(FavoritesListActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val time: TextView = controller.get().findViewById(R.id.time)
        assertTrue(time.isAttachedToWindow && time.text.contains("2 minutes"))

        // The screen is destroyed and the sync time zeroed, then 62 s pass. Any refresh still
        // running would have a new value and the time to apply it; the detached view staying
        // VISIBLE shows it was not updated.
        controller.pause().stop().destroy()
        prefs.putLong("latest_favorites_fullSync_time", 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))

        assertFalse(time.isAttachedToWindow)
        assertEquals(View.VISIBLE, time.visibility)
    }

    /**
     * The details screen is opened for the one interval passed as request_interval.
     */
    private fun details(interval: String): FavoritesDetailsActivity =
        Robolectric.buildActivity(FavoritesDetailsActivity::class.java,
            Intent(app, FavoritesDetailsActivity::class.java).putExtra("request_interval", interval)).setup().get()

    @Test
    fun detailsShowTheOnlyReadingElseAListWhoseSelectionIsDeleted() {
        io { FavoritesStorage.add("uid", "2020-01-05", "leo", "leo text") }
        val single = details("2020-01-05")
        idleUntil { single.findViewById<android.widget.TextView>(R.id.bodyText).text.isNotEmpty() }
        // With one favorite on a day, its text is shown directly in the body view.
        assertEquals("leo text", single.findViewById<android.widget.TextView>(R.id.bodyText).text.toString())

        io { listOf("aries", "leo").forEach { FavoritesStorage.add("uid", "2020-01-06", it, "$it text") } }
        val several = details("2020-01-06")
        val list: RecyclerView = several.findViewById(R.id.fav_specific_day_list)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        // A long press starts selection with row 0, a tap adds row 1, and delete is then
        // confirmed. Both readings of that day go and the screen finishes, while the other day's
        // favorite stays.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        several.toolbarView.beldadexToolbarBinding.deleteBtn.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { several.isFinishing }

        assertTrue(several.isFinishing)
        assertFalse(io { FavoritesStorage.hasFavorite("2020-01-06_aries") || FavoritesStorage.hasFavorite("2020-01-06_leo") })
        assertTrue(io { FavoritesStorage.hasFavorite("2020-01-05_leo") })
    }

    @Test
    fun twoWaySyncFetchesTheRemoteOnlyFavoriteAndUploadsTheLocalOne() {
        // The server listens on the port of the favsync_url config value.
        val server = ContentServer.start(URL(FirRC.getInstance(app).getString("favsync_url")).port)
        try {
            signInByLink("bob@example.com")
            val uid = FirAuth.getCurrentUid()
            // One favorite exists only remotely and one only in the local cache, so a two-way sync
            // must move each across.
            FavoritesStorage.FirDB(uid).add("2020-01-05_leo")
            io { HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().insert(FavoriteCacheEntity("2020-01-06", "aries")) }
            var remote = emptyList<String>()

            FavoritesSync(app, uid).twoWaySync()
            // Each round fetches the remote list again. The wait ends when both ids are remote and
            // the remote-only one is stored locally.
            idleUntil {
                FavoritesStorage.FirDB(uid).fetchAll(object : OnFavoritesCompleteListener {
                    override fun onFavoritesComplete(favorites: Vector<String>) { remote = favorites }
                })
                remote.size == 2 && io { FavoritesStorage.hasFavorite("2020-01-05_leo") }
            }

            assertEquals(setOf("2020-01-05_leo", "2020-01-06_aries"), remote.toSet())
            // The favorite fetched from remote has its content filled in locally.
            assertTrue(runBlocking { HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().findByInterval("2020-01-05") }.content.isNotEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSyncAnswerWithAValueThatIsNoTextGivesNoEntries() {
        // A single value that is not text empties the whole map, not just its own entry.
        val answer = NetworkRequestResult("{\"2020-01-05_leo\":\"text\",\"2020-01-06_leo\":2}")
        assertEquals(emptyMap<String, String>(), answer.toStringMap())
    }

    @Test
    fun overTheQuotaTheSyncAsksAndDiscardKeepsTheQuota() {
        signInByLink("bob@example.com")
        // Two over the quota. Opening the list shows the over-quota dialog.
        addFavorites(app.getMaxFavorites() + 2)
        screen()
        idleUntil { ShadowDialog.getLatestDialog() is FavoritesOverQuotaDialog }

        (ShadowDialog.getLatestDialog() as FavoritesOverQuotaDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { FavoritesStorage.getFavoritesCount() == app.getMaxFavorites() }

        assertEquals(app.getMaxFavorites(), FavoritesStorage.getFavoritesCount())
        // The 2020-01-07 entry is among those dropped.
        assertFalse(io { FavoritesStorage.hasFavorite("2020-01-07_aries") })
    }
}
