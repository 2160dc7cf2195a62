package store

import android.content.Context
import params.KeyParams

/**
 * The ids of items waiting for each [KeyParams], kept in the app's preferences (file [name]). [commit]
 * marks the params as done and forgets their waiting ids.
 */
class DataStore(context: Context, name: String) {
    private val prefs = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun pendingKey(params: KeyParams) = "pending:${params.key}"

    private fun committedKey(params: KeyParams) = "committed:${params.key}"

    @Synchronized
    fun addPendingId(params: KeyParams, id: Int) {
        val ids = prefs.getStringSet(pendingKey(params), emptySet())!!.toMutableSet()
        ids.add(id.toString())
        prefs.edit().putStringSet(pendingKey(params), ids).apply()
    }

    /** A copy, in ascending order, so callers may change the store while they go through it. */
    @Synchronized
    fun getPendingIds(params: KeyParams): List<Int> =
        prefs.getStringSet(pendingKey(params), emptySet())!!.mapNotNull { it.toIntOrNull() }.sorted()

    @Synchronized
    fun removeId(id: Int) {
        val editor = prefs.edit()
        for ((key, value) in prefs.all) {
            if (key.startsWith("pending:") && value is Set<*> && id.toString() in value) {
                editor.putStringSet(key, value.filterIsInstance<String>().filter { it != id.toString() }.toSet())
            }
        }
        editor.apply()
    }

    @Synchronized
    fun commit(params: KeyParams) {
        prefs.edit().remove(pendingKey(params)).putBoolean(committedKey(params), true).apply()
    }
}
