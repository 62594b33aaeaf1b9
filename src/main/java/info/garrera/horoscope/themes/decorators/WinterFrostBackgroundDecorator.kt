/*
 * Hands the drawable-background base class a layered Christmas drawable, built once at
 * construction, with frost on by default.
 */
package info.garrera.horoscope.themes.decorators

import android.app.Activity
import info.garrera.horoscope.themes.decorators.base.DrawableBackgroundDecorator

class WinterFrostBackgroundDecorator(
    parentActivity: Activity,
    frost: Boolean = true
) : DrawableBackgroundDecorator(parentActivity, ChristmasLayeredBackground(parentActivity, frost).build())
