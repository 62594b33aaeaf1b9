/*
 * Supplies yearly Chinese horoscope pages: the base adapter reads the available years for type
 * "chinese" and calls createDataView for each page. Each view first fetches the sign's own yearly
 * text and then the shared "general" text for the same year. Each result is bound on the main
 * thread into its own section of the daily layout, with the general text going into the second
 * body and drop cap.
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

class YearlyChinesePagerAdapter(context: Context, sign: String)
    : YearlyHoroscopePagerAdapter(context, sign) {
    /**
     * The base adapter reads this in its years lookup, including during its own construction, so
     * it must stay a constant that does not depend on subclass state.
     */
    override val horoscopeType: String
        get() = "chinese"

    override fun createDataView(position: Int, year: String): View {
        return YearlyChineseDataView(position, sign, year).also {
            // Calling reset here starts loading the new page at once, since reset only fetches
            // while viewData is null.
            it.reset()
        }
    }

    private inner class YearlyChineseDataView(position: Int, sign: String, year: String)
        : YearlyHoroscopeDataView(this@YearlyChinesePagerAdapter.context, position, sign, year) {

        private val binding: HoroviewDailyBinding

        init {
            // The daily layout is nested inside a scrollable container, and long-press sharing is
            // attached to its body.
            val binding = BlScrollableContentBinding.inflate(LayoutInflater.from(context), this, true)
            this.binding = HoroviewDailyBinding.inflate(LayoutInflater.from(context), binding.scrollableContentContainer, true)
            shareLongPress(context, this.binding.bodyContainer)
        }

        @MainThread
        private fun bindPrimaryInfo(signInfo: SignInfo) {
            binding.simpleContentView.bodyText.text = signInfo.body
            binding.simpleContentView.dropCapView.text = signInfo.dropCap
            populateView(binding.simpleContentView.progressWheel)
        }

        @MainThread
        private fun bindGeneralInfo(signInfo: SignInfo) {
            binding.simpleContentView.apply {
                // The second section is made visible only when general text arrives.
                secondBodyText.visibility = View.VISIBLE
                secondBodyText.text = signInfo.body
                secondDropCapView.visibility = View.VISIBLE
                secondDropCapView.text = signInfo.dropCap
                populateView(binding.simpleContentView.progressWheel)
            }
        }

        override suspend fun fetchData() {
            val request = HoroscopeRequest.YearlyChinese(sign, year)
            // A null result skips this bind and leaves that section unfilled; the general request
            // still runs afterwards.
            fetchSignInfo(request)?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    bindPrimaryInfo(it)
                }
            }

            val generalRequest = HoroscopeRequest.YearlyChinese("general", year)
            fetchSignInfo(generalRequest)?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    bindGeneralInfo(it)
                }
            }
        }
    }
}
