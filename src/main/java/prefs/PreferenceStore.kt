package prefs

import android.app.Application
import android.content.SharedPreferences
import keys.KeyManager
import secureprefs.EncryptedPreferences

/**
 * The app's key-value settings (user and session data, flags, sort choices, fee values): one process-wide
 * store over the application's secure preferences. Where the application offers `getSecurePrefs()`
 * (ralrevik.application.Ralrevik) those are used, so that both read the same entries; otherwise the store
 * opens the encrypted file itself with the keystore password. The setters that take the value first keep
 * the argument order their callers use.
 */
object PreferenceStore {

    /** The application, found through the process's ActivityThread; the store is first used after it starts. */
    private fun application(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
            ?: throw IllegalStateException("PreferenceStore is used before the application has started")

    private fun open(app: Application): SharedPreferences {
        val secure = runCatching { app.javaClass.getMethod("getSecurePrefs").invoke(app) as SharedPreferences? }
            .getOrNull()
        return secure ?: EncryptedPreferences(app, runCatching { KeyManager.getPassword() }.getOrDefault(""), null)
    }

    /** The preferences behind the store. */
    @JvmField
    val prefs: SharedPreferences = open(application())

    /** The shared editor of [prefs]; each caller applies or commits what it put. */
    @JvmField
    val editor: SharedPreferences.Editor = prefs.edit()

    /** [prefs] under the name Kotlin callers use. */
    @JvmStatic
    val preferences: SharedPreferences
        get() = prefs

    /** The text stored under [key], or "" when there is none. */
    @JvmStatic
    fun getPreferences(key: String): String = getString(key)

    @JvmStatic
    fun contains(key: String): Boolean = prefs.contains(key)

    /** The text stored under [key], or "" when there is none. */
    @JvmStatic
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    /** The text stored under [key], or [default] when there is none. */
    @JvmStatic
    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    @JvmStatic
    fun getStringOrDefault(key: String, default: String): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun getStringWithDefault(key: String, default: String): String = getStringOrDefault(key, default)

    /** The text stored under [key], or "" when there is none. */
    @JvmStatic
    fun get(key: String): String = getString(key)

    /** The JSON text stored under [key] (a response kept as it came), or null when there is none. */
    @JvmStatic
    fun getJson(key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) {
        editor.putString(key, value).apply()
    }

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    /** False when nothing is stored under [key]. */
    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /** 0 when nothing is stored under [key]. */
    @JvmStatic
    fun getInt(key: String): Int = prefs.getInt(key, 0)

    @JvmStatic
    fun getInt(default: Int, key: String): Int = prefs.getInt(key, default)

    @JvmStatic
    fun putInt(value: Int, key: String) {
        editor.putInt(key, value).apply()
    }

    @JvmStatic
    fun getIntPreferences(key: String): Int = getInt(key)

    @JvmStatic
    fun setIntPreferences(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun save(value: Int, key: String) = putInt(value, key)

    /** Stores the number [value] under [key], where the int readers of [key] find it. */
    @JvmStatic
    fun putStringValue(value: Int, key: String) = putInt(value, key)

    /** 0 when nothing is stored under [key]. */
    @JvmStatic
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    @JvmStatic
    fun putLong(value: Long, key: String) {
        editor.putLong(key, value).apply()
    }
}
