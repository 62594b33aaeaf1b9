/*
 * Provides one page per year of a sign's yearly zodiac reading. createDataView builds each page
 * and resets it before returning it. A page's fetchData requests the zodiac reading through
 * fetchSignInfo; when a SignInfo comes back, the drop cap and body are bound on the main thread.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.MainThread
import info.garrera.horoscope.databinding.BlScrollableContentBinding
import info.garrera.horoscope.databinding.HoroviewDailyBinding
import info.garrera.horoscope.horoinfo.HoroscopeRequest
import info.garrera.horoscope.horoinfo.SignInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The yearly zodiac readings of a sign, one page a year.
 */
class YearlyZodiacPagerAdapter(context: Context, sign: String)
    : YearlyHoroscopePagerAdapter(context, sign) {
    override val horoscopeType: String
        get() = "zodiac"

    override fun createDataView(position: Int, year: String): View {
        return YearlyZodiacDataView(position, sign, year).also {
            it.reset()
        }
    }

    private inner class YearlyZodiacDataView(position: Int, sign: String, year: String)
        : YearlyHoroscopeDataView(this@YearlyZodiacPagerAdapter.context, position, sign, year) {

        /**
         * Holds the inner reading layout; the scrollable wrapper's binding is only needed as its
         * parent.
         */
        private val binding: HoroviewDailyBinding

        init {
            // The reading layout is nested inside the scrollable container so that long text
            // scrolls within the page.
            val binding = BlScrollableContentBinding.inflate(LayoutInflater.from(context), this, true)
            this.binding = HoroviewDailyBinding.inflate(LayoutInflater.from(context), binding.scrollableContentContainer, true)
            shareLongPress(context, this.binding.bodyContainer)
        }

        @MainThread
        private fun bindInfo(signInfo: SignInfo) {
            // The body is the content after its first character and the drop cap is that
            // character; empty content leaves both views empty.
            binding.simpleContentView.bodyText.text = signInfo.body
            binding.simpleContentView.dropCapView.text = signInfo.dropCap
            populateView(binding.simpleContentView.progressWheel)
        }

        override suspend fun fetchData() {
            // A null result binds nothing, so the page's views are left as they were.
            fetchSignInfo(HoroscopeRequest.YearlyZodiac(sign, year))?.let {
                // bindInfo must run on the main thread, so it is launched there rather than on
                // whatever dispatcher runs fetchData.
                CoroutineScope(Dispatchers.Main).launch {
                    bindInfo(it)
                }
            }
        }
    }
}
