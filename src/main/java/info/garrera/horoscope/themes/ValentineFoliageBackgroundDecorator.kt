/*
 * Supplies the Valentine foliage background layer by passing one drawable resource, loaded from
 * the activity, to DrawableBackgroundDecorator.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

internal class ValentineFoliageBackgroundDecorator(parentActivity: Activity
) : DrawableBackgroundDecorator(
    parentActivity,
    parentActivity.getDrawable(R.drawable.valentine_542812_01)
)
