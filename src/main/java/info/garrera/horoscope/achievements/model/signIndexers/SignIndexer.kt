/*
 * Maps each string in a list to the index where it first appears, while size still counts
 * duplicates.
 */
package info.garrera.horoscope.achievements.model.signIndexers

open class SignIndexer(source: List<String>) {
    val size: Int
    private var indexes: Map<String, Int>

    init {
        this.size = source.size
        val firstIndexes = LinkedHashMap<String, Int>()
        // The elvis keeps an earlier index, so for [a, b, a] the map holds a→0 and b→1.
        for (index in 0 until size) firstIndexes[source[index]] = firstIndexes[source[index]] ?: index
        indexes = firstIndexes.toMap()
    }

    fun indexOf(sign: String): Int {
        // Strings not in the list yield 0, which cannot be told apart from the first entry.
        return indexes[sign] ?: 0
    }
}
