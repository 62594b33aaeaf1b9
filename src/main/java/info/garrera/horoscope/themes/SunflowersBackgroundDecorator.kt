/*
 * Supplies the sunflowers background layer by handing one drawable resource, loaded from the
 * activity at construction, to DrawableBackgroundDecorator.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

internal class SunflowersBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(
    parentActivity,
    parentActivity.getDrawable(R.drawable.sunflowers_02)
)
