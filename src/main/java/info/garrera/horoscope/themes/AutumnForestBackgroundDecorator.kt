/*
 * Passes the autumn-trees drawable, loaded from the given activity, to DrawableBackgroundDecorator
 * as the theme's background.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class AutumnForestBackgroundDecorator(parentActivity: Activity) :
    DrawableBackgroundDecorator(
        parentActivity,
        parentActivity.getDrawable(R.drawable.bg_autumn_trees)
    )
