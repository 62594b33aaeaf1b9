/*
 * Holds the planets layout, which is inflated with no parent at construction. createBinding
 * returns that one binding, and animatePlanets fades its contentLayout.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import com.beldadex.extensions.view.fadeToAlpha
import info.garrera.horoscope.databinding.MistyPlanetPlanetsLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

class MistyPlanetDecorator(parentActivity: Activity) :
    BaseDecorator(parentActivity) {

    private val binding = MistyPlanetPlanetsLayoutBinding.inflate(LayoutInflater.from(parentActivity))

    override fun createBinding(): MistyPlanetPlanetsLayoutBinding = binding

     /**
      * alpha and duration go to fadeToAlpha unchanged; MistyPlanetTheme passes 0.2 and 1500.
      */
     fun animatePlanets(alpha: Float, duration: Long) {
        val rootLayout = binding.contentLayout
         rootLayout.fadeToAlpha(alpha, duration)
    }
}
