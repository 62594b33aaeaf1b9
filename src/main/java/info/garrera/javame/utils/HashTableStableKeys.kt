package info.garrera.javame.utils

import java.util.Hashtable
import java.util.Vector

/**
 * A Hashtable that keeps its keys in the order they were put in, or where insertAt placed them.
 */
class HashTableStableKeys<K : Any, V : Any> : Hashtable<K, V>() {
    private val order = Vector<K>()

    /**
     * The keys in their order (a copy).
     */
    @Synchronized
    fun getKeys(): Vector<K> = Vector(order)

    @Synchronized
    override fun put(key: K, value: V): V? {
        if (!containsKey(key)) order.add(key)
        return super.put(key, value)
    }

    /**
     * Puts the entry with its key at [index] of the key order.
     */
    @Synchronized
    fun insertAt(key: K, value: V, index: Int) {
        order.remove(key)
        order.insertElementAt(key, index)
        super.put(key, value)
    }

    @Synchronized
    override fun remove(key: K): V? {
        order.remove(key)
        return super.remove(key)
    }

    @Synchronized
    override fun clear() {
        order.clear()
        super.clear()
    }
}
