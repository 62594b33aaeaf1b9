/*
 * A FrameLayout that holds the compatibility grid: a header with two sign slots, one for the user
 * and one for a partner, plus a grid of sign cells. Construction inflates the grid, fills the
 * slots from the signs stored in Horoscope, keeps the two header views as shared-element pairs and
 * wires a click on each sign cell. A tap fills the first empty slot and stores that choice in
 * Horoscope. Once both slots hold a sign, it launches CompatibilityDataActivity with both signs in
 * lowercase. The launch uses a scene transition when that is supported and allowed, and clicks
 * that RapidClickBlocker reports as rapid within 3000 ms are skipped.
 */
package info.garrera.horoscope.ui.pivot

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.beldadex.android.util.AndroidOS
import info.garrera.horoscope.Horoscope
import info.garrera.horoscope.R
import info.garrera.horoscope.activity.CompatibilityDataActivity
import info.garrera.horoscope.databinding.CompatibilityGridBinding
import info.garrera.horoscope.ui.RapidClickBlocker
import info.garrera.horoscope.ui.element.SignIconCell
import info.garrera.horoscope.ui.element.SignIconHighlighted
import info.garrera.utils.DeviceInfo
import java.util.Locale

class CompatibilityPaletteView(private val mContext: Context) : FrameLayout(mContext) {
    /**
     * Assigned in init before anything reads it.
     */
    val compatibilityGridBinding: CompatibilityGridBinding
    private val blockIntervalMs = 3000L

    /**
     * These pairs are set in initSignImages and passed as the shared elements of the transition.
     */
    private var sharedElementMeSign : androidx.core.util.Pair<View, String>? = null
    private var sharedElementPartnerSign : androidx.core.util.Pair<View, String>? = null
    private val clickBlocker = RapidClickBlocker()

    /**
     * Children before index 6, and any child that is not a SignIconCell, get no listener.
     */
    private fun setupCellClicks() {
        val grid = findViewById<ViewGroup>(R.id.grid)

        // sign cells start at child index 6
        grid?.run {
            for (i in 6 until childCount) {
                val child = getChildAt(i)
                if (child is SignIconCell) {
                    child.setOnClickListener { v -> onCellClick(v) }
                }
            }
        }
    }

    private fun onCellClick(v: View) {
        selectSign((v as SignIconHighlighted).getSign())
    }

    /**
     * The user's slot is filled first, then the partner's. If both are already full, no slot
     * changes but the launch still runs. Starting from two empty slots, the first tap fills the
     * user's slot without launching; the second fills the partner's slot and launches.
     */
    fun selectSign(signName: String) {
        val meHoroPlaceHolder = compatibilityGridBinding.compatibilityHeader.signIconImg
        val partnerHoroPlaceHolder = compatibilityGridBinding.compatibilityHeader.signIconCompatibilityPartner

        if (meHoroPlaceHolder.isSignEmpty) {
            Horoscope.setSelectedSign(signName)
            meHoroPlaceHolder.setSignImage(signName)
        } else if(partnerHoroPlaceHolder.isSignEmpty) {
            Horoscope.setCompatibilitySign(signName)
            partnerHoroPlaceHolder.setSignImage(signName)
        }

        // This check runs after the assignment above, so the tap that fills the second slot also
        // launches.
        if (!meHoroPlaceHolder.isSignEmpty && !partnerHoroPlaceHolder.isSignEmpty) {
            // ignore rapid repeated clicks
            if (clickBlocker.isRapidClick(blockIntervalMs)) return


            // Locale.US keeps the lowercasing independent of the device locale.
            val horoscopeDataIntent = Intent(mContext, CompatibilityDataActivity::class.java).apply {
                putExtra("sign_selected",  meHoroPlaceHolder.getSign()?.lowercase(Locale.US))
                putExtra("sign_selected_for_compatibility",  partnerHoroPlaceHolder.getSign()?.lowercase(Locale.US))
            }

            if (AndroidOS.isSceneTransitionSupported && DeviceInfo.allowsTransitionAnimations()) {
                // This path needs the view's context to be the Horoscope activity.
                val options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(mContext as Horoscope, sharedElementMeSign, sharedElementPartnerSign)
                mContext.startActivity(horoscopeDataIntent, options.toBundle())
            } else { // Swap without transition
                mContext.startActivity(horoscopeDataIntent)
            }
        }
    }

    fun initSignImages() {
        val meHoroPlaceHolder = compatibilityGridBinding.compatibilityHeader.signIconImg

        meHoroPlaceHolder.setSignImage(Horoscope.getSelectedSign())
        compatibilityGridBinding.compatibilityHeader.signIconCompatibilityPartner.setSignImage(Horoscope.getCompatibilitySign())

        // The strings are the transition names that link these header views to the launched
        // activity.
        sharedElementMeSign = androidx.core.util.Pair.create<View, String>(compatibilityGridBinding.compatibilityHeader.signIconImg, "sign_icon_compatibility_me")
        sharedElementPartnerSign = androidx.core.util.Pair.create<View, String>(compatibilityGridBinding.compatibilityHeader.signIconCompatibilityPartner, "sign_icon_compatibility_partner")
    }

    /**
     * Inflation must come first, because initSignImages and setupCellClicks both read the inflated
     * views.
     */
    init {
        compatibilityGridBinding = CompatibilityGridBinding.inflate(LayoutInflater.from(mContext), this, true)

        initSignImages()
        setupCellClicks()

    }
}
