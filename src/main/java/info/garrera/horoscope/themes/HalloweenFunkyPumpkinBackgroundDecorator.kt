/*
 * Makes a drawable background decorator from the halloween_weird_pumpkin drawable, which is
 * fetched through the activity when the decorator is constructed.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class HalloweenFunkyPumpkinBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(parentActivity, parentActivity.getDrawable(R.drawable.halloween_weird_pumpkin))
