// Stand-in for Firebase Realtime Database (firebase-database): the texts the app reads from Firebase
// come from the JSON tree in StandInTexts; listeners are answered on the main thread, as Firebase does.
// Nothing leaves the machine. i() is the shrunk name of getReference().
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The database: the stand-in's tree and the listeners registered on its paths. */
class FirebaseDatabase private constructor() {
    private val root = JsonParser.parseString(StandInTexts.JSON).asJsonObject
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ValueEventListener>>()
    private val main = Handler(Looper.getMainLooper())

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    fun i(path: String): DatabaseReference = getReference(path)

    /** The root of the tree. */
    fun getReference(): DatabaseReference = getReference("")

    internal fun listen(path: String, listener: ValueEventListener) {
        listeners.getOrPut(path) { CopyOnWriteArrayList() }.add(listener)
        main.post {
            if (listeners[path]?.contains(listener) == true) listener.onDataChange(DataSnapshot(path.substringAfterLast('/'), valueAt(path)))
        }
    }

    /** Answers [listener] once with the value at [path] (addListenerForSingleValueEvent). */
    internal fun readOnce(path: String, listener: ValueEventListener) {
        main.post { listener.onDataChange(DataSnapshot(path.substringAfterLast('/'), valueAt(path))) }
    }

    internal fun unlisten(path: String, listener: ValueEventListener) {
        listeners[path]?.remove(listener)
    }

    /** Puts [value] (as Gson writes it) at [path] in the tree and answers the path's listeners. */
    internal fun write(path: String, value: Any?) {
        val keys = path.split('/').filter { it.isNotEmpty() }
        if (keys.isEmpty()) return
        synchronized(root) {
            val parent = keys.dropLast(1).fold(root) { node, key ->
                node.get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: com.google.gson.JsonObject().also { node.add(key, it) }
            }
            parent.add(keys.last(), com.google.gson.Gson().toJsonTree(value))
        }
        listeners[path]?.forEach { listener -> main.post { listener.onDataChange(DataSnapshot(keys.last(), valueAt(path))) } }
    }

    private fun valueAt(path: String): JsonElement? = path.split('/').filter { it.isNotEmpty() }
        .fold(root as JsonElement?) { node, key -> node?.takeIf { it.isJsonObject }?.asJsonObject?.get(key) }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}
