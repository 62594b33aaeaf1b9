package info.garrera.horoscope.activity

import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.databinding.BlViewpagerBinding
import info.garrera.horoscope.eventbus.ReminderEventBusMessage
import info.garrera.horoscope.ui.pivot.DailyHoroscopePagerAdapter
import info.garrera.rx.KBus

/**
 * The daily screen: a pager of one sign's readings (extra [EXTRA_SIGN]), opened on today's page;
 * shares the page shown.
 */
class DailyHoroscopeActivity : DataViewShareableActivity() {

    private lateinit var pagerBinding: BlViewpagerBinding
    private lateinit var pagerAdapter: DailyHoroscopePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sign = intent.getStringExtra(EXTRA_SIGN) ?: "aries"
        toolbarView.setTitle(StringUtils.capitalize(sign))
        pagerBinding = BlViewpagerBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
        pagerAdapter = DailyHoroscopePagerAdapter(this, sign)
        refreshPages()
        // A reminder's notification opens this screen (HoroscopeGrabbingService).
        if (savedInstanceState == null && intent.getStringExtra("calling_source") == "notification") {
            KBus.post(ReminderEventBusMessage.Opened)
        }
    }

    fun getPagerAdapter(): PagerAdapter = pagerAdapter

    /**
     * Shows the pages again after the adapter changed them, staying on today's.
     */
    fun refreshPages() {
        pagerBinding.viewPager.adapter = pagerAdapter
        pagerBinding.viewPager.currentItem = pagerAdapter.todayPosition
    }

    private val currentPage: ShareableDataView?
        get() = pagerAdapter.getView(pagerBinding.viewPager.currentItem) as? ShareableDataView

    override val contentTitle: String?
        get() = currentPage?.title

    override val contentAsString: String?
        get() = currentPage?.content

    companion object {
        const val EXTRA_SIGN = "sign_selected"
    }
}
