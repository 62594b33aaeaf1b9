package info.garrera.horoscope.themes.base

import android.view.ViewGroup

/**
 * Containers decorators draw into; background and overlay are emptied on each decorate.
 */
interface DecorationTarget {
    fun getOverlayView(): ViewGroup

    fun getRootView(): ViewGroup

    fun getBackgroundView(): ViewGroup
}
