// Stand-in for DataSnapshot of the Firebase Realtime Database
// (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The value of a node when it was read: maps, whole numbers as Long, a map keyed "0", "1"... as a
 * list.
 */
class DataSnapshot internal constructor(val ref: DatabaseReference, private val raw: Any?) {
    val key: String?
        get() = ref.key

    fun exists(): Boolean = raw != null

    fun getValue(): Any? = plain(raw)

    fun <T> getValue(valueType: Class<T>): T? = convert(valueType)

    fun <T> getValue(indicator: GenericTypeIndicator<T>): T? =
        convert((indicator.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0])

    fun child(path: String): DataSnapshot = ref.child(path).let { child ->
        DataSnapshot(child, child.path.drop(ref.path.size).fold(raw) { node, key -> (node as? Map<*, *>)?.get(key) })
    }

    fun hasChild(path: String): Boolean = child(path).exists()

    val children: Iterable<DataSnapshot>
        get() = (raw as? Map<*, *>)?.keys?.map { child(it as String) } ?: emptyList()

    val childrenCount: Long
        get() = ((raw as? Map<*, *>)?.size ?: 0).toLong()

    @Suppress("UNCHECKED_CAST")
    private fun <T> convert(type: Type): T? {
        val value = plain(raw) ?: return null
        // Objects come from Gson, which fills fields, unlike Firebase's mapper, which also uses
        // getters, setters and @PropertyName.
        return if (type is Class<*> && type.isInstance(value)) value as T else Gson().fromJson(Gson().toJson(value), type)
    }

    private fun plain(value: Any?): Any? {
        if (value !is Map<*, *>) return value
        // Firebase also lists sparse integer keys; here only keys 0 to size-1 make a list.
        val isList = value.keys.all { (it as String).toIntOrNull()?.let { i -> i in 0 until value.size } == true }
        return if (isList) (0 until value.size).map { plain(value[it.toString()]) }
        else HashMap<String, Any?>().apply { value.forEach { (k, v) -> put(k as String, plain(v)) } }
    }
}
