// Stand-in for the MoEngage SDK's data accessor (not served here): the instance's key-value store,
// the SharedPreferences file pref_moe_<appId> that the core repository stand-in uses too.
package app.storage

import android.content.Context
import android.content.SharedPreferences
import core.model.SdkInstance

class DataAccessor(context: Context, sdkInstance: SdkInstance) {
    val preferences = KeyValueStore(context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE))
}

/** The SDK's preferences with its argument order (value before key on writes). */
class KeyValueStore(private val prefs: SharedPreferences) {
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun putLong(value: Long, key: String) = prefs.edit().putLong(key, value).apply()

    fun removeKey(key: String) = prefs.edit().remove(key).apply()
}
