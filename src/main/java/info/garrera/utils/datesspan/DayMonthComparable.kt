package info.garrera.utils.datesspan

class DayMonthComparable internal constructor(private val day: Int, private val month: Int) :
    DateComparable {

    override fun compareTo(comparable: DateComparable?): Int {
        // Throws unless comparable is a non-null DayMonthComparable.
        comparable as DayMonthComparable
        // Day decides first; month only breaks ties.
        return if (day != comparable.day) {
            day - comparable.day
        } else {
            month - comparable.month
        }
    }
}
