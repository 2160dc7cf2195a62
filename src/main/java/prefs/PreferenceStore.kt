package prefs

import android.app.Application
import android.content.SharedPreferences
import keys.KeyManager
import secureprefs.EncryptedPreferences

/**
 * The app's key-value settings (user and session data, flags, sort choices, fee values): one process-wide
 * store over the application's secure preferences. Where the application offers `getSecurePrefs()`
 * (ralrevik.application.Ralrevik) those are used, so that both read the same entries; otherwise the store
 * opens the encrypted file itself with the keystore password. [prefs] and [editor] follow the running
 * application, so a new application (a new test) gets its own entries. The setters that take the value
 * first keep the argument order their callers use.
 */
object PreferenceStore {

    /** The running application, as the process's ActivityThread reports it, or null before it exists. */
    internal fun currentApplication(): Application? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
    }.getOrNull()

    /** The application; the store is first used after it starts. */
    private fun application(): Application = currentApplication()
        ?: throw IllegalStateException("PreferenceStore is used before the application has started")

    /** The preferences of the running application, opened once for each application. */
    private class CurrentPreferences : SharedPreferences {
        private var app: Application? = null
        private var opened: SharedPreferences? = null

        /** True while [opened] is the file read directly, because the application could not give its own yet. */
        private var provisional = false

        /** The application is asked for outside this lock, which the host may need while it creates one. */
        fun target(): SharedPreferences = application().let { synchronized(this) { target(it) } }

        private fun target(current: Application): SharedPreferences {
            opened?.takeIf { app === current && !provisional }?.let { return it }
            val method = runCatching { current.javaClass.getMethod("getSecurePrefs") }.getOrNull()
            val secure = method?.let { runCatching { it.invoke(current) as SharedPreferences? }.getOrNull() }
            if (secure != null) {
                provisional = false
            } else {
                // Without the application's secure preferences (not offered, or not ready yet) the same file
                // is read directly; where the application offers them, they are asked for again next time.
                provisional = method != null
                opened?.takeIf { app === current }?.let { return it }
            }
            app = current
            return (secure ?: EncryptedPreferences(current, runCatching { KeyManager.getPassword() }.getOrDefault(""), null))
                .also { opened = it }
        }

        override fun getAll(): Map<String, *> = target().all
        override fun getString(key: String, defValue: String?): String? = target().getString(key, defValue)
        override fun getStringSet(key: String, defValues: Set<String>?): Set<String>? =
            target().getStringSet(key, defValues)
        override fun getInt(key: String, defValue: Int): Int = target().getInt(key, defValue)
        override fun getLong(key: String, defValue: Long): Long = target().getLong(key, defValue)
        override fun getFloat(key: String, defValue: Float): Float = target().getFloat(key, defValue)
        override fun getBoolean(key: String, defValue: Boolean): Boolean = target().getBoolean(key, defValue)
        override fun contains(key: String): Boolean = target().contains(key)
        override fun edit(): SharedPreferences.Editor = target().edit()
        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
            target().registerOnSharedPreferenceChangeListener(listener)
        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
            target().unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** One editor of the current preferences, renewed when they change; puts wait for apply or commit. */
    private class CurrentEditor(private val preferences: CurrentPreferences) : SharedPreferences.Editor {
        private var owner: SharedPreferences? = null
        private var pending: SharedPreferences.Editor? = null

        private fun editor(): SharedPreferences.Editor = preferences.target().let { target ->
            synchronized(this) {
                pending?.takeIf { owner === target } ?: target.edit().also {
                    owner = target
                    pending = it
                }
            }
        }

        override fun putString(key: String, value: String?) = apply { editor().putString(key, value) }
        override fun putStringSet(key: String, values: Set<String>?) = apply { editor().putStringSet(key, values) }
        override fun putInt(key: String, value: Int) = apply { editor().putInt(key, value) }
        override fun putLong(key: String, value: Long) = apply { editor().putLong(key, value) }
        override fun putFloat(key: String, value: Float) = apply { editor().putFloat(key, value) }
        override fun putBoolean(key: String, value: Boolean) = apply { editor().putBoolean(key, value) }
        override fun remove(key: String) = apply { editor().remove(key) }
        override fun clear() = apply { editor().clear() }
        override fun commit(): Boolean = editor().commit()
        override fun apply() = editor().apply()
    }

    /** The preferences behind the store. */
    @JvmField
    val prefs: SharedPreferences = CurrentPreferences()

    /** The shared editor of [prefs]; each caller applies or commits what it put. */
    @JvmField
    val editor: SharedPreferences.Editor = CurrentEditor(prefs as CurrentPreferences)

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
    fun getStringPreferences(key: String): String = getString(key)

    @JvmStatic
    fun setIntPreferences(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun save(value: Int, key: String) = putInt(value, key)

    /** Stores the number [value] under [key], where the int readers of [key] find it. */
    @JvmStatic
    fun putStringValue(value: Int, key: String) = putInt(value, key)

    /** [putInt] under the sort popup's name. */
    @JvmStatic
    fun setValue(value: Int, key: String) = putInt(value, key)

    /** 0 when nothing is stored under [key]. */
    @JvmStatic
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    @JvmStatic
    fun putLong(value: Long, key: String) {
        editor.putLong(key, value).apply()
    }

    /** Forgets what is stored under [key]. */
    @JvmStatic
    fun remove(key: String) {
        editor.remove(key).apply()
    }
}
