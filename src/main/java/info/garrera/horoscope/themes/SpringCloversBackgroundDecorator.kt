/*
 * Spring-clovers background: a DrawableBackgroundDecorator given background_spring_clovers, which
 * is loaded through the activity at construction. StPatrickTheme reuses this class too.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class SpringCloversBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(
    parentActivity,
    parentActivity.getDrawable(R.drawable.background_spring_clovers)
)
