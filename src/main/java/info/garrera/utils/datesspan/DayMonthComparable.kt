/*
 * Orders month-day pairs, ignoring year, by subtracting fields.
 */
package info.garrera.utils.datesspan

class DayMonthComparable internal constructor(private val month: Int, private val day: Int) :
    DateComparable {

    override fun compareTo(comparable: DateComparable?): Int {
        // A null or other DateComparable type fails this cast.
        comparable as DayMonthComparable
        // Month decides first; day only breaks ties.
        return if (month != comparable.month) {
            // March against January returns 3 - 1 = 2.
            month - comparable.month
        } else {
            day - comparable.day
        }
    }
}
