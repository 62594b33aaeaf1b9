package info.garrera.horoscope

import android.content.Intent
import android.os.Bundle
import info.garrera.horoscope.activity.AdBannerActivity
import info.garrera.horoscope.databinding.BlViewpagerBinding
import info.garrera.horoscope.lifecycle.ForceUpgradeManager
import info.garrera.horoscope.ui.pivot.MainPagerAdapter

/**
 * The main screen: a pager of the six sections' sign palettes.
 */
class Horoscope : AdBannerActivity() {

    lateinit var pagerAdapter: MainPagerAdapter
        private set

    private lateinit var pagerBinding: BlViewpagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerBinding = BlViewpagerBinding.inflate(layoutInflater, baseBinding.mainContainer, true)
        pagerAdapter = MainPagerAdapter(this)
        pagerBinding.viewPager.adapter = pagerAdapter
        showSection(intent)
        ForceUpgradeManager.checkForUpgrade(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showSection(intent)
    }

    override fun openSection(section: Int) {
        pagerBinding.viewPager.currentItem = section
        drawer.closeDrawer()
    }

    private fun showSection(intent: Intent) {
        if (intent.hasExtra(EXTRA_SECTION)) openSection(intent.getIntExtra(EXTRA_SECTION, 0))
    }

    companion object {
        /**
         * The section (pager page) to show, as numbered by MainPagerAdapter.
         */
        const val EXTRA_SECTION = "section"

        private var mySign: String? = null
        private var partnerSign: String? = null

        /**
         * The sign in the compatibility section's "me" slot.
         */
        @JvmStatic
        fun getSelectedSign(): String? = mySign

        @JvmStatic
        fun setSelectedSign(sign: String?) {
            mySign = sign
        }

        /**
         * The sign in the compatibility section's partner slot.
         */
        @JvmStatic
        fun getCompatibilitySign(): String? = partnerSign

        @JvmStatic
        fun setCompatibilitySign(sign: String?) {
            partnerSign = sign
        }
    }
}
