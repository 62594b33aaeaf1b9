/*
 * Contract for suspendable view decoration: decorate applies a decoration to a group, and clear
 * undoes it.
 */
package info.garrera.horoscope.themes.decorators.base

import android.view.ViewGroup

interface Decorator {
    suspend fun decorate(group: ViewGroup)
    suspend fun clear()
}
