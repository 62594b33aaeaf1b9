/*
 * Hearts-on-hearts background: a DrawableBackgroundDecorator given the hearts_on_hearts_background
 * drawable, which is fetched from the activity when the decorator is constructed.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import info.garrera.horoscope.R
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class HeartsOnHeartsBackgroundDecorator(
    parentActivity: Activity
) : DrawableBackgroundDecorator(
    parentActivity,
    parentActivity.getDrawable(R.drawable.hearts_on_hearts_background)
)
