package info.garrera.javame.utils

/**
 * A map that keeps its keys in insertion order and tells the position of a key.
 */
class HashMapStableIndexed<K, V> : LinkedHashMap<K, V>() {
    /**
     * Puts keys[i] to values[i] for each index both arrays have.
     */
    fun putAll(keys: Array<K>, values: Array<V>) {
        for (i in 0 until minOf(keys.size, values.size)) put(keys[i], values[i])
    }

    /**
     * The position of key in insertion order, or -1 when it is absent.
     */
    fun indexOfKey(key: K): Int = keys.indexOf(key)
}
