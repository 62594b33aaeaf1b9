package info.garrera.horoscope.themes.base

import android.view.ViewGroup

/**
 * Containers decorators draw into; header and footer are emptied on each decorate.
 */
interface DecorationTarget {
    fun getFooterView(): ViewGroup

    fun getRootView(): ViewGroup

    fun getHeaderView(): ViewGroup
}
