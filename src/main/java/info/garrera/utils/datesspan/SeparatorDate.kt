package info.garrera.utils.datesspan

/**
 * A date within a year that separates two signs: [before] holds for the dates before it, [after]
 * from it on.
 */
class SeparatorDate(private val before: String, private val separator: DateComparable, private val after: String) {
    fun signFor(date: DateComparable): String = if (date.compareTo(separator) < 0) before else after
}
