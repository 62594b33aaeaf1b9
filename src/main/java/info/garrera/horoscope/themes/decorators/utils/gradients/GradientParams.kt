/*
 * Holds the colors and matching stop positions of a radial gradient.
 */
package info.garrera.horoscope.themes.decorators.utils.gradients

class GradientParams(val colors: IntArray, val positions: FloatArray)
