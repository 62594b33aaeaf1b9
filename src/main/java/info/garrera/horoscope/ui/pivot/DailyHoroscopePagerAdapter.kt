/*
 * Builds the ordered list of horoscope pages for one sign and serves their titles and views to a
 * ViewPager. buildPages fills titles and requests as index-aligned lists and counts them in
 * itemCount. It also records where the Today, Tomorrow, week and month pages fall. views caches
 * page views by position, so it must be reallocated after every rebuild. Pages read their request
 * back by position through requests.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import info.garrera.horoscope.appsettings.PrefHandler
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.subscriptions.SubscriptionsManager
import info.garrera.utils.DateTimeUtils
import org.joda.time.DateTime
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

class DailyHoroscopePagerAdapter(
        private val context: Context,
        private val mSign: String) : PagerAdapter() {
    /**
     * Each position stays -1 until buildPages assigns it.
     */
    var todayPosition = -1
        private set
    var tomorrowPosition = -1
        private set
    var weeklyPosition = -1
        private set
    var nextWeekPosition = -1
        private set
    var monthlyPosition = -1
        private set
    var nextMonthPosition = -1
        private set
    /**
     * Index-aligned with titles; pages look up requests[position] when they fetch.
     */
    var requests = Vector<HoroscopeRequest>()
        private set
    private val titles = Vector<String>()

    private var itemCount = 0
    private var views: Array<View?>

    init {
        buildPages()
        // Sized only after buildPages, because itemCount is known only then.
        views = arrayOfNulls(itemCount)
    }

    private val isPremium: Boolean
        get() = SubscriptionsManager.getInstance(context)
                .isPremium

    /**
     * Populates the horoscope page pager
     */
    private fun buildPages() {
        val dayCount = SubscriptionsManager.getInstance(context).pastDaysCount
        titles.removeAllElements()
        requests.removeAllElements()

        itemCount = 0

        // For non-premium users, page 0 is a placeholder with a today request, which keeps
        // requests aligned with titles.
        if (!isPremium) {
            titles.add(itemCount, "Premium Access")
            requests.add(itemCount++, HoroscopeRequest.Daily(mSign, 0))
        }

        // The loop adds dayCount − 1 past days before Yesterday. For dayCount 3, i = 0 and 1 give
        // diffs −3 and −2, and Yesterday then adds −1. A dayCount of 1 or less adds none.
        for (i in 0 until dayCount - 1) {
            val diff: Int = -1 * (dayCount - i)
            val date = DateTime.now().plusDays(diff)
            titles.add(itemCount, DateTimeUtils.formatDate(date.millis, SimpleDateFormat("MMMM d", Locale.US)))
            requests.add(itemCount++, HoroscopeRequest.Daily(mSign, diff))
        }
        titles.add(itemCount, "Yesterday")
        requests.add(itemCount, HoroscopeRequest.Daily(mSign, -1))
        ++itemCount
        titles.add(itemCount, "Today")
        requests.add(itemCount, HoroscopeRequest.Daily(mSign, 0))
        // Example, non-premium with dayCount 3: premium at 0, diffs −3 at 1 and −2 at 2, Yesterday
        // at 3, so Today lands at 4.
        todayPosition = itemCount
        ++itemCount
        if (PrefHandler.getInstance(context).isTomorrowEnabled) {
            tomorrowPosition = itemCount
            titles.add(tomorrowPosition, "Tomorrow")
            requests.add(itemCount++, HoroscopeRequest.Daily(mSign, 1))
        }
        val dayOfWeek = DateTime.now().dayOfWeek
        // Joda numbers days 1 (Monday) to 7 (Sunday), so Friday through Sunday also get a Next
        // Week page.
        if (dayOfWeek == 5 || dayOfWeek == 6 || dayOfWeek == 7) {
            weeklyPosition = itemCount
            titles.add(weeklyPosition, "Current Week")
            requests.add(itemCount++, HoroscopeRequest.Weekly(mSign, 0))
            nextWeekPosition = itemCount
            titles.add(nextWeekPosition, "Next Week")
            requests.add(itemCount++, HoroscopeRequest.Weekly(mSign, 1))
        } else {
            weeklyPosition = itemCount
            titles.add(weeklyPosition, "Weekly")
            requests.add(itemCount++, HoroscopeRequest.Weekly(mSign, 0))
        }
        // From the 25th of the month, a Next Month page is added after Current Month.
        if (DateTime.now().dayOfMonth >= 25) {
            monthlyPosition = itemCount
            titles.add(monthlyPosition, "Current Month")
            requests.add(itemCount++, HoroscopeRequest.Monthly(mSign, 0))
            nextMonthPosition = itemCount
            titles.add(nextMonthPosition, "Next Month")
            requests.add(itemCount++, HoroscopeRequest.Monthly(mSign, 1))
        } else {
            monthlyPosition = itemCount
            titles.add(monthlyPosition, "Monthly")
            requests.add(itemCount++, HoroscopeRequest.Monthly(mSign, 0))
        }
    }

    private fun createView(position: Int): View {

        Timber.v("Init view for position %d", position)

        // Only position 0 of a non-premium list is the premium page.
        return if (isPremiumPage(position)) {
            PremiumAccessViewInsideContent(context)
        } else {
            DailyHoroscopeDataView(this,
                    context,
                    position)
        }
    }

    private fun isPremiumPage(position: Int): Boolean {
        return position == 0 && !isPremium
    }

    /**
     * Creates and caches the view on first request. A position at or beyond views.size throws.
     */
    fun getView(position: Int): View {
        if (views[position] == null) {
            views[position] = createView(position)
        }

        // A plain empty View stands in if the slot is still null.
        return views[position]
                ?: View(context)
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    fun getRequest(position: Int): HoroscopeRequest {
        return requests[position]
    }

    override fun getCount(): Int {
        return itemCount
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getPageTitle(position: Int): CharSequence? {
        Timber.v("Titles has %d items", titles.size)
        return titles[position]
    }

    /**
     * Always builds a new view and overwrites the cache slot rather than reusing it.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = createView(position)
        try {
            // A position outside views is logged, and the view is still added and returned.
            views[position] = view
        } catch (e: Exception) {
            Timber.e(e, "Array out of bounds in Daily Horoscope Pager adapter")
        }
        collection.addView(view)
        return view
    }

    fun refreshTomorrow(context: Context) {
        // Rebuilt from the pref, so Tomorrow and every position after it follow the change.
        tomorrowPosition = -1
        buildPages()

        // Reallocated to the new count, so cached views built for old positions are dropped.
        views = arrayOfNulls(itemCount)
        notifyDataSetChanged()
    }

    /**
     * Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate all
     * pages, so none keeps a stale position.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
