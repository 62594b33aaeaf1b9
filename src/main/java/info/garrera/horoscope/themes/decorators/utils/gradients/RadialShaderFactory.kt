/*
 * Builds a clamped radial gradient centered in the drawable's area with a radius of half its
 * height. For example, a 1080 by 1920 area has its center at (540, 960) and a radius of 960, and
 * the last color continues past the edge.
 */
package info.garrera.horoscope.themes.decorators.utils.gradients

import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

internal class RadialShaderFactory(private val params: GradientParams) : ShapeDrawable.ShaderFactory() {
    override fun resize(width: Int, height: Int): Shader {
        val widthScaled = width * 0.5f
        val heightScaled = height * 0.5f
        return RadialGradient(
            widthScaled,
            heightScaled,
            heightScaled,
            params.colors,
            params.positions,
            Shader.TileMode.CLAMP
        )
    }
}
