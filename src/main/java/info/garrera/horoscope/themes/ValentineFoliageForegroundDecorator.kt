/*
 * Provides the Valentine foliage foreground layer. It inflates its view binding once at
 * construction and hands that same instance back from createBinding.
 */
package info.garrera.horoscope.themes

import android.app.Activity
import android.view.LayoutInflater
import info.garrera.horoscope.databinding.ValentineFoliageFgDecoratinLayoutBinding
import info.garrera.horoscope.themes.decorators.base.BaseDecorator

internal class ValentineFoliageForegroundDecorator(
    parentActivity: Activity
) : BaseDecorator(parentActivity) {
    private val binding = ValentineFoliageFgDecoratinLayoutBinding.inflate(LayoutInflater.from(parentActivity))
    override fun createBinding(): ValentineFoliageFgDecoratinLayoutBinding = binding
}
