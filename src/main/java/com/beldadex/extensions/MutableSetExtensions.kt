/*
 * Moves up to n elements from the set into a list in iteration order; an n of zero or less still
 * moves one element.
 */
package com.beldadex.extensions

fun <E> MutableSet<E>.takeAndRemove(n: Int): List<E> {
    val list = ArrayList<E>()
    var counter = 0
    while (this.isNotEmpty()) {
        val item = this.first()
        list.add(item)
        remove(item)
        counter += 1
        if (counter >= n) {
            break
        }
    }
    return list
}
