/*
 * Provides the sunflowers foreground layer. Its view binding is inflated once from the activity's
 * LayoutInflater when the decorator is built.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.SunflowersForegroundDecoratorBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

internal class SunflowersForegroundDecorator(
    parentActivity: Activity
) : BaseDecorator(parentActivity) {
    private val binding = SunflowersForegroundDecoratorBinding.inflate(LayoutInflater.from(parentActivity))
    /**
     * Returns the same binding instance on every call, so calling it again does not inflate a new
     * view.
     */
    override fun createBinding(): SunflowersForegroundDecoratorBinding = binding
}
