/*
 * Supplies a ViewPager with six palette views that are built once in init and reused.
 * instantiateItem adds an existing view to the pager, and destroyItem only detaches it, so each
 * page keeps its state between visits. The page count and titles come from MainPagerEnum, while
 * the views come from PALETTES, so the two must list pages in the same order. Those indices also
 * match the positions in ScreenType.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import info.garrera.horoscope.R

class MainPagerAdapter(private val context: Context) : PagerAdapter() {

    private val yearlyPalette: SignPaletteView

    val compatibilityPalette: CompatibilityPaletteView

    private val characteristicsPalette: SignPaletteView

    private val dailyPalette: SignPaletteView

    private val chinesePalette: SignPaletteView

    private val druidPalette: DruidPaletteView

    /**
     * Index i is page i; for example, position 4 gives chinesePalette, and getPageTitle(4) gives
     * "Yearly Chinese".
     */
    private val PALETTES: Array<View> // array and enum order must match

    enum class MainPagerEnum(val title: String) {
        ZODIAC_YEARLY("Yearly Zodiac"),
        ZODIAC_COMPATIBILITY("Compatibility"),
        ZODIAC_CHARACTERISTICS("Zodiac Characteristics"),
        ZODIAC_DAILY("Horoscopes"),
        CHINESE_YEARLY("Yearly Chinese"),
        DRUID("Druid Horoscope")
    }

    init {
        // The second Builder argument matches the view's own index in PALETTES: 0, 2, 3 and 4.
        yearlyPalette = SignPaletteView.Builder(context, 0, R.layout.grid_view).build()
        compatibilityPalette = CompatibilityPaletteView(context)
        characteristicsPalette = SignPaletteView.Builder(
            context,
            2,
            R.layout.grid_view
        ).build()
        dailyPalette = SignPaletteView.Builder(context, 3, R.layout.grid_view).build()
        chinesePalette = SignPaletteView.Builder(
            context,
            4,
            R.layout.grid_view_chinese
        ).build()
        druidPalette = DruidPaletteView(context)
        PALETTES = arrayOf<View>(
            yearlyPalette,
            compatibilityPalette,
            characteristicsPalette,
            dailyPalette,
            chinesePalette,
            druidPalette,
        )
    }

    fun getPage(position: Int): View {
        // Any position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return PALETTES[position]
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The view is removed from the pager but stays in PALETTES, so the same instance is added
        // again later.
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // The count comes from the enum rather than from PALETTES, which is another reason their
        // sizes must stay equal.
        return MainPagerEnum.entries.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return MainPagerEnum.entries.get(position).title
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val palView = PALETTES[position]
        // A View that already has a parent cannot be added again, so this relies on the pager
        // destroying a page before it instantiates that page again.
        collection.addView(palView)
        return palView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // An identity check works because instantiateItem returns the page view itself as the key.
        return view === obj
    }

    companion object {
        /**
         * Set once when the class loads, to 6.
         */
        private var mPageCount: Int = MainPagerEnum.entries.size

        fun getPageCount(): Int {
            return mPageCount
        }
    }
}
