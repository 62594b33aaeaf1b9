/*
 * Makes a drawable background decorator from the halloween_castle_scene drawable, which is fetched
 * through the activity at construction.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class HalloweenHauntedHouseBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(parentActivity, parentActivity.getDrawable(R.drawable.halloween_castle_scene))
