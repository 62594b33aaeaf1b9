/*
 * Holds the alpha, scale and duration ranges that subclasses read when they animate, with fluent
 * setters that return the decorator itself so calls can be chained, as in
 * withAlphaMin(0.5f).withScaleMax(2f).
 */
package info.garrera.horoscope.themes.decorators.common

import android.app.Activity

import com.beldadex.util.Seconds

import info.garrera.horoscope.themes.decorators.base.BaseDecorator

/**
 * Base decorator class to provide common decoration properties
 */
abstract class ConfigurableDecorator internal constructor(parentActivity: Activity) : BaseDecorator(parentActivity) {
    /**
     * Subclasses may override these defaults, as BlinkingObjectsDecorator does for alpha and
     * scale.
     */
    protected open var alphaMin: Float = 0.6f
    protected open var alphaMax: Float = 0.8f
    protected open var scaleMin: Float = 0.2f
    protected open var scaleMax: Float = 1f
    protected open var minDuration: Long = Seconds(1f).millis
    protected open var maxDuration: Long = Seconds(3f).millis

    /**
     * The setters check no range and do not keep min below max. Because the properties are open,
     * the value goes to a subclass override when there is one.
     */
    fun withAlphaMin(value: Float) = apply{ alphaMin = value }
    fun withAlphaMax(value: Float) = apply{ alphaMax = value }
    fun withScaleMin(value: Float) = apply{ scaleMin = value }
    fun withScaleMax(value: Float) = apply{ scaleMax = value }

    /**
     * Durations are in milliseconds, matching the Seconds(...).millis defaults.
     */
    fun withMinDuration(value: Long) = apply{ minDuration = value }
    fun withMaxDuration(value: Long) = apply{ maxDuration = value }


}
