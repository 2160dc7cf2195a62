// Stand-in for Firebase Realtime Database's DataSnapshot: the value at a path, read from the
// stand-in's JSON tree. b() and d() are the shrunk names of exists() and getValue().
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull

/** The value [value] found at the path [key] (JSON null when nothing is stored there). */
class DataSnapshot(val key: String?, private val value: JsonElement?) {

    /** exists(): whether anything is stored at the path. */
    fun b(): Boolean = value != null && value !is JsonNull

    /** getValue(): the stored JSON value, or null when the path is empty. */
    fun d(): Any? = value?.takeIf { b() }

    /** The children in their stored order (object members by key, array items by index). */
    val children: Iterable<DataSnapshot>
        get() = when {
            value == null || !b() -> emptyList()
            value.isJsonObject -> value.asJsonObject.entrySet().map { DataSnapshot(it.key, it.value) }
            value.isJsonArray -> value.asJsonArray.mapIndexed { i, item -> DataSnapshot(i.toString(), item) }
            else -> emptyList()
        }

    /** The value read into [type] (its fields by name, as Firebase maps them), or null when empty. */
    fun <T> getValue(type: Class<T>): T? = if (b()) Gson().fromJson(value, type) else null
}
