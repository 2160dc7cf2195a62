package datastore

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import prefs.PreferenceStore

/**
 * The app's observable settings (the stored theme, the wallet connection flag), kept in the
 * SharedPreferences file [FILE]: [observeData] emits a key's value now and after every change,
 * [save] stores one. [store] reads the app's key-value settings. Callers also name it SettingsStore.
 */
class ZSettings(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** The stored value of [key], or its default. */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: PreferenceKey<T>): T = (prefs.all[key.key] as T?) ?: key.default

    /** [key]'s value now and after each change. */
    fun <T> observeData(key: PreferenceKey<T>): Flow<T> = callbackFlow {
        trySend(read(key))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key.key) trySend(read(key))
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** Stores [value] under [key]. */
    suspend fun <T> save(key: PreferenceKey<T>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Int -> editor.putInt(key.key, value)
            is Boolean -> editor.putBoolean(key.key, value)
            is Long -> editor.putLong(key.key, value)
            is Float -> editor.putFloat(key.key, value)
            is String -> editor.putString(key.key, value)
            null -> editor.remove(key.key)
            else -> throw IllegalArgumentException("ZSettings can't store ${value!!::class.java.name}")
        }
        editor.commit()
    }

    /** Forgets the settings kept here and, in [store], the session and the user's profile (logout). */
    fun clearAll() {
        prefs.edit().clear().commit()
        common.StringUtils.clearSession()
        common.StringUtils.clearUserData()
    }

    /** The app's key-value settings (prefs.PreferenceStore: the user, the session), read by key. */
    val store: Store = Store(PreferenceStore.prefs)

    /** Typed reads of [prefs] by key: null when nothing is stored under the key (or it holds another type). */
    class Store(private val prefs: SharedPreferences) {
        fun getString(key: String): String? = read(key) { prefs.getString(key, null) }
        fun getBoolean(key: String): Boolean? = read(key) { prefs.getBoolean(key, false) }
        fun getInt(key: String): Int? = read(key) { prefs.getInt(key, 0) }
        fun getLong(key: String): Long? = read(key) { prefs.getLong(key, 0L) }
        fun getFloat(key: String): Float? = read(key) { prefs.getFloat(key, 0f) }

        /** SharedPreferences keeps no Double: a stored number or numeric text is read as one. */
        fun getDouble(key: String): Double? =
            read(key) { runCatching { prefs.getString(key, null) }.getOrNull()?.toDoubleOrNull() ?: prefs.getFloat(key, 0f).toDouble() }

        private inline fun <T> read(key: String, get: () -> T): T? =
            if (prefs.contains(key)) runCatching { get() }.getOrNull() else null
    }

    companion object {
        const val FILE = "ralrevik_settings"
    }
}

/** A setting's name in [ZSettings] and the value it has until one is stored. */
data class PreferenceKey<T>(val key: String, val default: T)

/** The settings the screens keep in [ZSettings]. */
object PreferenceKeys {
    /** The chosen appearance, theme.UiTheme's value (0 follows the system). */
    val DarkMode = PreferenceKey("dark_mode", 0)

    /** The same setting as [DarkMode], as the account screen saves it. */
    val THEME = DarkMode

    /** 1 once a wallet is connected, 0 before. */
    val walletKey = PreferenceKey("wallet_connected", 0)

    /** The session's access token in [ZSettings.store] (empty or missing: no session). */
    val SESSION = PreferenceKey("accessToken", "")

    /** The user's fiat currency in [ZSettings.store]. */
    val CURRENCY = PreferenceKey("prefCurrency", "")

    /** The user's country code in [ZSettings.store] ("IN" for a user of India, else a global user). */
    val GLOBAL_USER = PreferenceKey("prefGlobalUser", "")

    /** Keys of the signed-in user's settings in [ZSettings.store]. */
    object Session {
        /** The user's fiat currency ("prefCurrency"), whose balance the wallet follows. */
        val sessionKey = PreferenceKey("prefCurrency", "")
    }
}
