/*
 * Turns the dark-night gradient into a drawable background decorator; render() is called during
 * construction, in the argument list passed to the superclass.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class DarkNightGradientBackgroundDecorator(
    parentActivity: Activity
) :
    DrawableBackgroundDecorator(
        parentActivity,
        DarkNightGradientBackground(parentActivity).render(),
    )
