/*
 * Supplies one cached dark-night foreground binding to the base decoration. When shouldShowFront
 * is false, decorate then hides the big star cluster in that same binding.
 */
package info.garrera.horoscope.themes.decorators.darknight

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import info.garrera.horoscope.databinding.DarkNightForegroundLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class DarkNightForegroundDecorator(
    parentActivity: Activity,
    val shouldShowFront: Boolean,
) : BaseDecorator(parentActivity) {

    /**
     * Inflated once at construction, so every createBinding call returns this same instance and
     * the view decorate hides is the one in use.
     */
    private val layoutBinding = DarkNightForegroundLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override suspend fun decorate(group: ViewGroup) {
        super.decorate(group)
        // When shouldShowFront is true, the cluster keeps the visibility set in its layout.
        if(shouldShowFront) return

        // Only reached when shouldShowFront is false; the star cluster hidden here belongs to the
        // binding the base decoration added.
        val darkNightForegroundLayoutBinding = createBinding() as DarkNightForegroundLayoutBinding
        // GONE rather than INVISIBLE, so the cluster also gives up its layout space.
        darkNightForegroundLayoutBinding.bigStarCluster.visibility = View.GONE

    }

    override fun createBinding(): ViewBinding {
        return layoutBinding
    }
}
