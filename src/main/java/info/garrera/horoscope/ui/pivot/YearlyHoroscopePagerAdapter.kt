/*
 * Backs a ViewPager with one page per available year, reading the year list from remote config
 * under "yearly_horoscopes" for the subclass's horoscopeType and falling back to the current and
 * previous year. instantiateItem asks the subclass for each page view and records it in pageViews.
 * getDataView can then return that page later and reset it if it is not yet populated.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.beldadex.android.util.FirRC
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Locale

abstract class YearlyHoroscopePagerAdapter(protected val context: Context, sign: String)
    : PagerAdapter() {
    /**
     * Lowercasing with a fixed locale keeps the sign independent of the device language.
     */
    protected val sign: String = sign.lowercase(Locale.ENGLISH)
    /**
     * Sized by reading years during construction, which already calls the subclass's horoscopeType
     * getter.
     */
    private val pageViews: Array<View?> = arrayOfNulls(years.size)
    protected abstract val horoscopeType: String

    private val years: Array<Int>
        get() {
            val defaultYears = arrayOf(
                    DateTime.now().year,
                    DateTime.now().year - 1)
            val firRC = FirRC.getInstance(context)
            val availableYearsString = firRC.getJsonObject("yearly_horoscopes")
                    ?.optString(horoscopeType, "").orEmpty()

            return if (availableYearsString.isEmpty()) {
                defaultYears
            } else {
                try {
                    // Splits on single whitespace characters, so a double space yields an empty
                    // token whose toInt throws, and the whole list falls back to the defaults.
                    availableYearsString.split("\\s".toRegex())
                            .map { it.toInt() }
                            .toTypedArray()
                } catch (e: Exception) {
                    defaultYears
                }
            }
        }

    fun getDataView(position: Int): HoroscopeDataView {
        with(pageViews[position] as HoroscopeDataView) {
            if (!this.isViewPopulated()) {
                reset()
            }
        }
        Timber.d("Asking for the item in position %d", position)
        return pageViews[position] as HoroscopeDataView
    }

    /**
     * The entry in pageViews is kept, so getDataView can still return a page that has been
     * removed.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return years.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return years[position].toString()
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val year = getPageTitle(position) as? String
        val dataView = createDataView(position, year ?: "")
        pageViews[position] = dataView
        collection.addView(dataView)
        return dataView
    }

    protected abstract fun createDataView(position: Int, year: String): View

    override fun isViewFromObject(view: View, other: Any): Boolean {
        return view === other
    }
}
