/*
 * Witch-house background: a DrawableBackgroundDecorator given the witch-house decoration drawable,
 * which is loaded through the activity once at construction.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class HalloweenWitchHouseBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(
    parentActivity,
    parentActivity.getDrawable(R.drawable.witch_house_background_decoration)
)
