package info.garrera.horoscope.activity

import info.garrera.horoscope.ui.pivot.YearlyChinesePagerAdapter

class ChineseYearlyDataPagerActivity : YearlyDataPagerActivity() {
    override fun createPagerAdapter(sign: String) = YearlyChinesePagerAdapter(this, sign)
}
