package info.garrera.horoscope.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldadex.android.ui.element.FavCalendarAdapter
import com.beldadex.android.ui.element.FavCalendarTapListener
import info.garrera.horoscope.HoroscopeApplication
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.FavoritesCalendarListBinding
import info.garrera.horoscope.databinding.FavoritesHeaderBinding
import info.garrera.horoscope.eventbus.FavoritesSyncedEventBusEvent
import info.garrera.horoscope.favorites.FavoritesStorage
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.login.FirAuth
import info.garrera.horoscope.updates.FavoritesSync
import info.garrera.rx.KBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * The favorites screen (drawer): the sync state, a login suggestion, the quota, and a calendar
 * of the months with favorites. A tap on a day, week number or month name opens its favorites in
 * FavoritesDetailsActivity. Opening the screen syncs the favorites both ways.
 */
class FavoritesListActivity : BaseActivityWithDrawer(), FavCalendarTapListener {

    private lateinit var header: FavoritesHeaderBinding
    private lateinit var calendar: FavoritesCalendarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarView.setTitleRes(R.string.favorites)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        baseBinding.mainContainer.addView(column)
        header = FavoritesHeaderBinding.inflateInto(layoutInflater, column)
        calendar = FavoritesCalendarListBinding.inflateInto(layoutInflater, column)
        calendar.recyclerView.layoutManager = LinearLayoutManager(this)
        KBus.subscribe<FavoritesSyncedEventBusEvent>(this) { refresh() }
        FavoritesSync(this, FirAuth.getCurrentUid()).twoWaySync()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() {
        header.quotaBox.updateQuota()
        val empty = FavoritesStorage.getFavoritesCount() == 0
        header.noFavoritesExplanation.visibility = if (empty) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            val keys = withContext(Dispatchers.IO) {
                HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().getKeys()
            }
            calendar.recyclerView.adapter = FavCalendarAdapter(this@FavoritesListActivity, FavCalendarAdapter.months(keys))
        }
    }

    override fun onDayTapped(day: DateTime) = openFavorites(day.toString(HoroscopeRequest.Daily.cacheDateFormatter()))

    override fun onWeekTapped(weekNumber: Int, year: Int) = openFavorites(String.format("%dw%02d", year, weekNumber))

    override fun onMonthHeaderTapped(monthNumber: Int, year: Int) = openFavorites(String.format("%dm%02d", year, monthNumber))

    /**
     * Opens the favorites of [interval], if it has any.
     */
    private fun openFavorites(interval: String) {
        lifecycleScope.launch {
            if (HoroscopeApplication.cacheDatabase.favoriteCacheEntityDao().countByInterval(interval) > 0) {
                startActivity(Intent(this@FavoritesListActivity, FavoritesDetailsActivity::class.java).putExtra("request_interval", interval))
            }
        }
    }
}
