/*
 * Misty-planet gradient background. It passes the drawable resource ID itself to
 * DrawableBackgroundDecorator, where the other background decorators here pass a loaded Drawable.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class MistyPlanetGradientBackgroundDecorator(parentActivity: Activity) :
    DrawableBackgroundDecorator(
        parentActivity,
        R.drawable.background_misty_planet_gradient
    )
