/*
 * Contract for ordering date-like values by a signed comparison result.
 */
package info.garrera.utils.datesspan

interface DateComparable {
    fun compareTo(other: DateComparable?): Int
}
