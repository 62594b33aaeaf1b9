/*
 * Builds the app's MaterialDrawer navigation menu for a BaseActivityWithDrawer and routes item
 * clicks back into that activity. buildDrawer puts an account header over a header bitmap that is
 * decoded once and kept for the whole process. It then adds items, some of which depend on sign-in
 * state and on the full-version flag. Each item carries an R.id value as its Long identifier, and
 * the click handler turns that back into an Int to pick one action, either a section switch on the
 * activity or a new activity, and sends one analytics event. The constructor must finish before
 * buildDrawer runs, since it fills the header cache and the shared item typeface.
 */
package info.garrera.horoscope.ui.drawer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView

import com.beldadex.android.ui.utils.TypeFaceCache
import com.beldadex.android.util.EmailIntentSender
import com.beldadex.android.util.analytics.Analytics
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.AchievementListViewActivity
import info.garrera.horoscope.activity.BaseActivityWithDrawer
import info.garrera.horoscope.activity.FavoritesListActivity
import info.garrera.horoscope.activity.LoginActivity
import info.garrera.horoscope.activity.PreferencesActivity
import info.garrera.horoscope.activity.ProfileActivity
import info.garrera.horoscope.activity.RemindersEditorActivity
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.reminders.RemindersManager
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.horoscope.themes.AppThemeManager
import info.garrera.horoscope.ui.RapidClickBlocker

import timber.log.Timber

/**
 * Builds the navigation drawer
 */
class DrawerConfigurator(private val activity: BaseActivityWithDrawer) {

    /**
     * Shared by every DrawerConfigurator: the header bitmap cache and the click handler, which
     * lives outside any instance and so receives the owning configurator as an argument.
     */
    companion object {
        // cache for the header image
        private var headerImage: Bitmap? = null

        /**
         * Matches drawerItem.identifier, which buildDrawer set from an R.id value widened to Long,
         * against the menu ids after narrowing it back with toInt(). The v and position arguments
         * are only used for logging. Returns false in every case, leaving the library's own
         * handling of the click in place.
         */
        private fun onDrawerItemClick(
            instance: DrawerConfigurator, v: View?, position: Int,
            drawerItem: IDrawerItem<*, *>
        ): Boolean {
            // If this is now too frequent we ignore the click
            Timber.d("Drawer - Clicked on position:$position")
            // Keeps "na" when the click is blocked, though that branch never sends it.
            var analyticsAction = "na"
            // Actions and analytics run only when isRapidClick() returns false. A true result is only
            // logged as blocked. The blocker belongs to this instance, so it holds back every item
            // of this drawer alike.
            if (!instance.clickBlocker.isRapidClick()) {
                // Section numbers follow this when, not the drawer's order. "Zodiac
                // Daily/Weekly/Monthly" is listed first but opens section 3, and "Zodiac Yearly",
                // listed third, opens section 0. The string each branch ends with becomes the
                // analytics action.
                analyticsAction = when (drawerItem.identifier.toInt()) {
                    R.id.menu_zodiac_yearly -> {
                        Timber.v("Drawer - ZODIAC YEARLY clicked")
                        instance.activity.openSection(0)
                        "z_yearly"
                    }
                    R.id.menu_zodiac_compatibility -> {
                        Timber.v("Drawer - COMPATIBILITY clicked")
                        instance.activity.openSection(1)
                        "z_compat"
                    }
                    R.id.menu_zodiac_characteristics -> {
                        Timber.v("Drawer - ZODAIC CHARACTERISTICS clicked")
                        instance.activity.openSection(2)
                        "z_char"
                    }
                    R.id.menu_zodiac_daily -> {
                        Timber.v("Drawer - ZODIAC DAILY clicked")
                        instance.activity.openSection(3)
                        "d_w_m"
                    }
                    R.id.menu_chinese_yearly -> {
                        Timber.v("Drawer - CHINESE YEARLY clicked")
                        instance.activity.openSection(4)
                        "c_yearly"
                    }
                    R.id.menu_druid -> {
                        Timber.v("Drawer - DRUID clicked")
                        instance.activity.openSection(5)
                        "druid"
                    }
                    // From here on, each branch starts another activity or flow instead of
                    // switching a section inside the current activity.
                    R.id.menu_settings -> {
                        instance.activity.startActivity(
                            Intent(
                                instance.activity,
                                PreferencesActivity::class.java
                            )
                        )
                        "settings"
                    }
                    R.id.menu_contact -> {
                        EmailIntentSender(instance.activity).sendEmail("", "")
                        "contact"
                    }

                    R.id.menu_my_profile -> {
                        instance.activity.startActivity(
                            Intent(
                                instance.activity,
                                ProfileActivity::class.java
                            )
                        )
                        "profile"
                    }

                    R.id.menu_login -> {
                        instance.activity.startActivity(
                            Intent(instance.activity, LoginActivity::class.java)
                        )
                        "login"
                    }

                    R.id.menu_reminders -> {
                        instance.activity.startActivity(
                            Intent(
                                instance.activity,
                                RemindersEditorActivity::class.java
                            )
                        )
                        "reminder"
                    }

                    R.id.menu_favorites -> {
                        instance.activity.startActivity(
                            Intent(
                                instance.activity,
                                FavoritesListActivity::class.java
                            )
                        )
                        "favs"
                    }

                    // Goes through the activity's own openSubscriptions rather than an Intent
                    // built here.
                    R.id.menu_subscriptions -> {
                        instance.activity.openSubscriptions()
                        "subscriptions"
                    }

                    R.id.menu_achievements -> {
                        instance.activity.startActivity(
                            Intent(
                                instance.activity,
                                AchievementListViewActivity::class.java
                            )
                        )
                        "achivs"
                    }

                    else -> "na"
                }
                // Sent once per accepted click, with "na" for any identifier that matches none of
                // the branches.
                Analytics.trackEvent("drawer", "click", analyticsAction)
            } else {
                Timber.d("Drawer - rapidClicked Blocked")
            }
            return false
        }

    }

    /**
     * Each configurator has its own blocker, so a newly built configurator starts with fresh
     * rapid-click state.
     */
    private val clickBlocker = RapidClickBlocker(1200L)
    /**
     * Assigned in the init block at the end of the class, which runs after clickBlocker's
     * initializer. It may be null, and createBaseItem passes it to every item unchanged.
     */
    private val itemTypeface: Typeface?

    /**
     * Build the drawer instance.
     *
     * @return the drawer instance
     */
    fun buildDrawer(): Drawer {
        // The header shows only the cached background image, center-cropped; init has already
        // filled headerImage before this method can be called.
        val headerResult = AccountHeaderBuilder()
            .withActivity(activity)
            .withHeaderBackground(ImageHolder(headerImage))
            .withHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP)
            .build()

        // The listener hands this configurator to the companion handler so the handler can reach
        // activity and clickBlocker.
        val drawerBuilder = DrawerBuilder().withActivity(activity)
            .withAccountHeader(headerResult!!)
            .withOnDrawerItemClickListener { v, position, drawerItem -> onDrawerItemClick(this@DrawerConfigurator, v, position, drawerItem) }

        // Adds at most one account item, and it goes first so it sits at the top: profile for a
        // non-anonymous user, login for an anonymous one, and none when neither check passes.
        if (FirAuth.isNonAnonymous()) {
            drawerBuilder.addDrawerItems(createProfileItem())
        } else if (FirAuth.isAnonymous()){
            drawerBuilder.addDrawerItems(createLoginItem())
        }

        // The six horoscope sections, shown in this order; onDrawerItemClick maps their
        // identifiers to section numbers.
        drawerBuilder.addDrawerItems(
                createBaseItem()
                        .withName("Zodiac Daily/Weekly/Monthly")
                        .withIdentifier(R.id.menu_zodiac_daily.toLong())
                        .withIcon(activity.resources.getDrawable(R.drawable.ic_zodiac)),
                createBaseItem()
                        .withName("Zodiac Characteristics")
                        .withIdentifier(R.id.menu_zodiac_characteristics.toLong())
                        .withIcon(activity.resources.getDrawable(R.drawable.ic_character)),
                createBaseItem()
                        .withName("Zodiac Yearly")
                        .withIdentifier(R.id.menu_zodiac_yearly.toLong())
                        .withIcon(activity.resources.getDrawable(R.drawable.ic_yearly)),
                createBaseItem()
                        .withName("Zodiac Compatibility")
                        .withIdentifier(R.id.menu_zodiac_compatibility.toLong())
                        .withIcon(activity.resources.getDrawable(R.drawable.ic_compatibility)),
                createBaseItem()
                        .withName("Chinese Yearly")
                        .withIdentifier(R.id.menu_chinese_yearly.toLong())
                        .withIcon(activity.resources.getDrawable(R.drawable.ic_chinese)),
                createBaseItem()
                        .withName("Druid Horoscope")
                        .withIdentifier(R.id.menu_druid.toLong())
                        .withIcon(activity.resources.getDrawable(R.drawable.ic_druidic)),
        )

        // Achievements is always present, directly after the sections.
        drawerBuilder.addDrawerItems(createAchievementsItem())

        // Favorites and subscriptions appear only in the full version; otherwise their click
        // branches are never reached.
        if (HoroscopeApplication.isFullVersion) {
            drawerBuilder.addDrawerItems(createFavoritesItem())
            drawerBuilder.addDrawerItems(createSubscriptionsItem())
        }
        // Reminders, settings and contact always close the list, in that order.
        drawerBuilder.addDrawerItems(createRemindersItem())
        drawerBuilder.addDrawerItems(createSettingsItem())
        drawerBuilder.addDrawerItems(createContactItem())
        val drawer = drawerBuilder.build()
        // Applied after build to the drawer layout the library created, turning its
        // fitsSystemWindows flag off.
        drawer.drawerLayout.setFitsSystemWindows(false)

        return drawer
    }

    private fun createSettingsItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName("Settings")
            .withIdentifier(R.id.menu_settings.toLong())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_menu_icon_settings))
    }

    private fun createSubscriptionsItem(): SecondaryDrawerItem {
        // The caption is chosen once, when the drawer is built: "Subscriptions" for a subscriber,
        // "Premium Options" otherwise.
        val caption: String = if(SubscriptionsManager.getInstance(activity).isSubscribed())
                 "Subscriptions"
            else
                  "Premium Options"
        return createBaseItem()
            .withName(caption)
            .withIdentifier(R.id.menu_subscriptions.toLong())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_menu_icon_subscriptions))
    }

    private fun createContactItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName("Contact Us")
            .withIdentifier(R.id.menu_contact.toLong())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_menu_icon_send))
    }

    /**
     * Login, profile and favorites get the themed badge style, but none of them sets badge text
     * here.
     */
    private fun createLoginItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName("Login")
            .withIdentifier(R.id.menu_login.toLong()).withBadgeStyle(createBadgeStyle())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_male_avatar_icon))
    }

    private fun createFavoritesItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName("Favorites")
            .withIdentifier(R.id.menu_favorites.toLong()).withBadgeStyle(createBadgeStyle())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_heart))
    }

    /**
     * The only item with badge text, a fixed "NEW", and it sets no badge style of its own.
     */
    private fun createAchievementsItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName("Achievements")
                .withBadge("NEW")
            .withIdentifier(R.id.menu_achievements.toLong())
                 .withIcon(activity.resources.getDrawable(R.drawable.achievement_badge_with_star))
    }

    private fun createProfileItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName("My Profile")
            .withIdentifier(R.id.menu_my_profile.toLong()).withBadgeStyle(createBadgeStyle())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_male_avatar_icon))
    }

    /**
     * The caption comes from RemindersManager when the drawer is built rather than from a fixed
     * string.
     */
    private fun createRemindersItem(): SecondaryDrawerItem {
        return createBaseItem()
            .withName(RemindersManager.getInstance(activity).getTitle())
            .withIdentifier(R.id.menu_reminders.toLong())
            .withIcon(activity.resources.getDrawable(R.drawable.vd_menu_alarm_clock))
    }

    /**
     * Every item starts here, so all of them share itemTypeface.
     */
    private fun createBaseItem(): SecondaryDrawerItem {
        return SecondaryDrawerItem()
                .withTypeface(itemTypeface)
    }

    /**
     * Passes the current theme's primary colour as both colour arguments of BadgeStyle, with white
     * text, so badges follow the theme active at build time.
     */
    private fun createBadgeStyle(): BadgeStyle {
        //noinspection ResourceAsColor
        val colorAsBackground = AppThemeManager.getInstance(activity).themeColors.primaryColor
        return BadgeStyle(colorAsBackground, colorAsBackground)
                .withTextColor(Color.WHITE)
    }

    /**
     * Runs after the property initializers above it. The menu_header resource is decoded only
     * while the companion cache is empty, so later configurators, even ones for other activities,
     * reuse the first bitmap.
     */
    init {
        // create the head bitmap only first time an instance is created
        if (headerImage == null) {
            headerImage = BitmapFactory.decodeResource(
                    activity.resources, com.beldadex.android.mobile.horoscope.ui.R.drawable.menu_header)
        }
        // Loaded through TypeFaceCache from the app's assets, by file name.
        itemTypeface = TypeFaceCache.getTypeface(activity.assets, "FjallaOne-Regular.otf")
    }
}
