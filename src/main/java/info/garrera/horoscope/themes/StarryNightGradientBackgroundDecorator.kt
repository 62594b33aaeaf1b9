/*
 * Starry-night background: each decorator builds a fresh StarryNightGradient, so it gets its own
 * GradientDrawable.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class StarryNightGradientBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(parentActivity, StarryNightGradient().getDrawable())
