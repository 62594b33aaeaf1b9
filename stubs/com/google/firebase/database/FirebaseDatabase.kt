// Stand-in for FirebaseDatabase (com.google.firebase:firebase-database), a server that can't be
// had here. It keeps the whole tree on this machine, in firebase-database.json under
// FirebaseApp.dataDir, writes it after each change and tells the listeners on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor(app: FirebaseApp) {
    private val file = File(app.dataDir, "firebase-database.json")
    private val root: MutableMap<String, Any?> =
        (if (file.exists()) normalize(JSONObject(file.readText())) as? MutableMap<String, Any?> else null) ?: HashMap()
    private val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()
    private val main = Handler(Looper.getMainLooper())

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference = getReference().child(path)

    @Synchronized
    internal fun read(path: List<String>): Any? = copy(path.fold(root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) })

    /**
     * Writes each value (null removes) at its path, saves the tree and tells the listeners whose
     * paths lie above or below a written one. False when the file could not be written.
     */
    @Synchronized
    internal fun write(changes: Map<List<String>, Any?>): Boolean {
        changes.forEach { (path, value) -> put(path, normalize(value)) }
        val saved = try {
            file.writeText(JSONObject(root as Map<*, *>).toString())
            true
        } catch (e: Exception) {
            false
        }
        listeners.filter { (path, _) -> changes.keys.any { it.startsWith(path) || path.startsWith(it) } }
            .forEach { (path, listener) -> deliver(path, listener) }
        return saved
    }

    @Synchronized
    internal fun addListener(path: List<String>, listener: ValueEventListener) {
        listeners.add(path to listener)
        deliver(path, listener)
    }

    @Synchronized
    internal fun removeListener(listener: ValueEventListener) {
        listeners.removeAll { it.second === listener }
    }

    internal fun deliver(path: List<String>, listener: ValueEventListener) {
        val snapshot = DataSnapshot(DatabaseReference(this, path), read(path))
        post { listener.onDataChange(snapshot) }
    }

    internal fun post(action: () -> Unit) {
        main.post(action)
    }

    /**
     * Empty parents are dropped, as the server does.
     */
    private fun put(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root.clear()
            (value as? Map<String, Any?>)?.let { root.putAll(it) }
            return
        }
        val parents = ArrayList<MutableMap<String, Any?>>()
        var node = root
        for (key in path.dropLast(1)) {
            parents.add(node)
            node = node[key] as? MutableMap<String, Any?> ?: HashMap<String, Any?>().also { node[key] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = value
        for (i in parents.indices.reversed()) {
            if ((parents[i][path[i]] as Map<*, *>).isEmpty()) parents[i].remove(path[i])
        }
    }

    private fun <T> List<T>.startsWith(prefix: List<T>) = size >= prefix.size && subList(0, prefix.size) == prefix

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseDatabase = FirebaseApp.getInstance().service(FirebaseDatabase::class.java, ::FirebaseDatabase)

        /**
         * The stored form of a value: maps of String keys, lists as maps keyed "0", "1"..., whole
         * numbers as Long; other objects through their JSON form. Empty maps and nulls vanish.
         */
        internal fun normalize(value: Any?): Any? = when (value) {
            null, is String, is Boolean, is Long, is Double -> value
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is JSONObject -> normalize(value.keys().asSequence().associateWith { value.get(it) })
            is JSONArray -> normalize((0 until value.length()).map { value.get(it) })
            is Map<*, *> -> HashMap<String, Any?>().apply {
                value.forEach { (k, v) -> normalize(v.takeIf { it != JSONObject.NULL })?.let { put(k.toString(), it) } }
            }.takeIf { it.isNotEmpty() }
            is List<*> -> normalize(value.withIndex().associate { it.index.toString() to it.value })
            is Array<*> -> normalize(value.toList())
            else -> normalize(JSONObject(com.google.gson.Gson().toJson(value)))
        }

        private fun copy(value: Any?): Any? =
            if (value is Map<*, *>) HashMap<String, Any?>().apply { value.forEach { (k, v) -> put(k as String, copy(v)) } } else value
    }
}
