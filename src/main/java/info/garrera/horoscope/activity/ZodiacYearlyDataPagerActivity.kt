/*
 * A yearly pager whose pages come from YearlyZodiacPagerAdapter for the sign.
 */
package info.garrera.horoscope.activity

import info.garrera.horoscope.ui.pivot.YearlyZodiacPagerAdapter

class ZodiacYearlyDataPagerActivity : YearlyDataPagerActivity() {
    override fun createPagerAdapter(sign: String) = YearlyZodiacPagerAdapter(this, sign)
}
