/*
 * Subclasses give the pager adapter for a sign. onCreate reads the sign, sets the title and
 * attaches the adapter. The share title and body come from whichever page the pager shows when
 * sharing happens.
 */
package info.garrera.horoscope.activity

import android.os.Bundle
import com.beldadex.android.util.streaming.StringUtils
import info.garrera.horoscope.R
import info.garrera.horoscope.databinding.BlViewpagerBinding
import info.garrera.horoscope.ui.pivot.YearlyHoroscopeDataView
import info.garrera.horoscope.ui.pivot.YearlyHoroscopePagerAdapter

/**
 * A pager of a sign's yearly readings (extra sign_selected), one page a year; shares the page shown.
 */
abstract class YearlyDataPagerActivity : DataViewShareableActivity() {
    lateinit var pagerAdapter: YearlyHoroscopePagerAdapter
        private set

    lateinit var pagerBinding: BlViewpagerBinding
        private set

    protected abstract fun createPagerAdapter(sign: String): YearlyHoroscopePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty sign.
        val sign = intent.getStringExtra("sign_selected").orEmpty()
        toolbarView.setTitle(getString(R.string.yearly_title, StringUtils.capitalize(sign)))
        pagerBinding = BlViewpagerBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
        pagerAdapter = createPagerAdapter(sign)
        pagerBinding.viewPager.adapter = pagerAdapter
    }

    /**
     * Read on each access so it follows swipes; the cast expects the adapter's data views to be
     * YearlyHoroscopeDataView.
     */
    private val currentPage: YearlyHoroscopeDataView
        get() = pagerAdapter.getDataView(pagerBinding.viewPager.currentItem) as YearlyHoroscopeDataView

    override val contentTitle: String?
        get() = currentPage.getShareTitle()

    override val contentAsString: String?
        get() = currentPage.getShareBody()
}
