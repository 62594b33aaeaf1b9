/*
 * Heart icon that marks whether one horoscope entry, keyed as interval_sign, is a favorite in
 * FavoritesStorage. setup() stores the key, looks up the current state on an IO coroutine and
 * installs a click handler that adds or removes the favorite. The active flag is written from both
 * the main thread and IO coroutines. Its setter posts the visual update to the main looper, and
 * the IO-side storage reads and writes share the widget's own lock. While attached to a window,
 * the widget listens for favorites-sync events and rechecks its state after each one.
 */
package info.garrera.horoscope.ui.element

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.AppCompatImageView
import com.beldadex.android.ui.element.SubsSheetSubtitle
import com.beldadex.android.ui.element.SubsSheetTitle
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.BaseActivity
import info.garrera.horoscope.eventbus.FavoritesSyncedEventBusEvent
import info.garrera.horoscope.eventbus.handleFavoritesSynced
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.ui.RapidClickBlocker
import info.garrera.horoscope.ui.dialogs.FavoritesWithAnonymousSubscriptionWarningDialog
import info.garrera.horoscope.ui.dialogs.LoginDialog
import info.garrera.rx.KBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FavoritesWidget(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Every assignment, from any thread, runs updateAppearance(), so setting the same value again
     * replays the visual change.
     */
    private var active: Boolean = false
        set (active) {
            field = active
            updateAppearance()
        }

    private val inactiveAlpha = .4f
    /**
     * performClick() drops any click that comes within 600 ms of the previous one, before a
     * listener runs.
     */
    private val clickBlocker = RapidClickBlocker(600L)
    private var key: String? = null

    init {
        val padding = resources.getDimension(R.dimen.widget_widget_content_padding).toInt()
        val size = resources.getDimension(R.dimen.widget_widget_size).toInt()
        val layoutParams = ViewGroup.LayoutParams(size, size)
        setPadding(padding, padding, padding, padding)
        setLayoutParams(layoutParams)
        setImageResource(R.drawable.ic_baseline_favorite_24)
        alpha = inactiveAlpha
    }

    fun setup(requestInterval: String, sign: String, content: String): FavoritesWidget {
        key = "${requestInterval}_$sign"
        setupView(requestInterval, sign, content)
        return this
    }

    override fun performClick(): Boolean {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        return if(clickBlocker.isRapidClick()) {
            false
        } else {
            super.performClick()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The widget subscribes only while attached, so a detached widget stops receiving sync
        // events.
        registerEventBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventBus()
    }

    private fun updateAppearance() {
        // Posted to the main looper because active is also set from IO coroutines, and views must
        // be changed on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (active) {
                alpha = 1.0f
                val scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.pop)
                startAnimation(scaleAnimation)
            } else {
                animate()
                        .setDuration(200L)
                        .alpha(inactiveAlpha)
            }
        }
    }

    private fun registerEventBus() {
        KBus.subscribe<FavoritesSyncedEventBusEvent>(this) {
            CoroutineScope(Dispatchers.IO).launch {
                handleFavoritesSynced(it)
                // Runs after the sync event is handled, so the heart matches the synced storage.
                refreshActiveState()
            }
        }
    }

    private fun unregisterEventBus() {
        KBus.unsubscribe(this)
    }

    private fun setupView(requestInterval: String,
                          sign: String,
                          content: String) {
        visibility = VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            refreshActiveState()
        }
        setupClick(requestInterval, sign, content)
    }

    @WorkerThread
    @Synchronized
    private fun refreshActiveState() {
        // Does nothing until setup() has set the key.
        key?.run {
            active = FavoritesStorage.hasFavorite(this)
        }
    }

    @UiThread
    private fun setupClick(requestInterval: String,
                           sign: String,
                           content: String) {
        Timber.v("Favorites -> %s is %b", requestInterval, active)
        setOnClickListener(f@{
            if (!active) {
                addFavorite(requestInterval, sign, content)
            } else {
                removeFavorite(requestInterval, sign)
            }
        })
    }

    private fun needsLogin(count: Int) : Boolean {
        // Login is needed only for an anonymous premium user who already has 5 or more favorites.
        // For example, such a user with 5 saved favorites gets the login dialog when adding a
        // sixth.
        return FirAuth.isAnonymous() && SubscriptionsManager.getInstance(context).isPremium && count >= 5
    }

    private fun addFavorite(requestInterval: String,
                            sign: String,
                            content: String) {
        val count = FavoritesStorage.getFavoritesCount()
        // The quota check comes before the login check. At or over the quota, the subscription
        // sheet is shown instead, and this requires the widget's context to be a BaseActivity.
        if (count >= SubscriptionsManager.getInstance(context).getCurrentFavouritesQuota()) {
            (context as BaseActivity).showSubscriptionSheet(SubsSheetTitle.PREMIUM_REQUIRED, SubsSheetSubtitle.FAVORITES_OVER_QUOTA)
            return
        }

        if (needsLogin(count)) {
            val loginDialog = LoginDialog(context,
                    "Login Required",
                    "You must login to add more favorites.\n\n" + "We offer passwordless login via link sent to your email " + "as well as logging in through Facebook and Google accounts")
            loginDialog.show()
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Under the lock refreshActiveState takes, so a lookup made before this write can't
            // leave the heart inactive once it lands.
            synchronized(this@FavoritesWidget) {
                FavoritesStorage.add(FirAuth.getCurrentUid(), requestInterval, sign, content)
                // Skipped when the heart is already active, so the pop animation is not played
                // again.
                if (!active) active = true
            }
        }

        // Set at once on the UI thread, so the heart responds to the tap without waiting for the
        // storage write.
        active = true
        FavoritesWithAnonymousSubscriptionWarningDialog
                .showIfNeeded(context)
    }

    private fun removeFavorite(requestInterval: String,
                               sign: String) {
        // Builds the same interval_sign key that setup() stores.
        FavoritesStorage.remove(FirAuth.getCurrentUid(),"${requestInterval}_$sign", null)
        active = false
    }
}
