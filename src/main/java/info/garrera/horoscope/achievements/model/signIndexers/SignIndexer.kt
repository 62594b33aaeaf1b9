package info.garrera.horoscope.achievements.model.signIndexers

open class SignIndexer(source: List<String>) {
    val size: Int
    private var indexes: Map<String, Int>

    init {
        val i = source.size
        this.size = i
        val ii = LinkedHashMap<String, Int>()
        // Duplicates keep their first index: ["a","b","a"] gives size 3 and "a" to 0.
        for (x in 0 until i) ii[source[x]] = ii[source[x]] ?: x
        indexes = ii.toMap()
    }

    fun indexOf(sign: String): Int {
        // Unknown signs return 0, the same as the first entry.
        return indexes[sign] ?: 0
    }
}
