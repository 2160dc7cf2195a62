package app.preferences

import prefs.PreferenceStore
import ralrevik.application.data.managers.CoinManager

/** The app's settings as the quick-trade repository reads them: typed values by name ([dataStore]). */
class AppPreferences {
    val dataStore = DataStore()

    /**
     * Typed reads of the app's preferences; null when the setting is not stored. The home
     * currency ([PreferenceKey.FiatCurrency]) is the app's currency setting.
     */
    class DataStore {
        private val prefs get() = PreferenceStore.prefs

        fun getString(key: String): String? =
            if (key == PreferenceKey.FiatCurrency.name) CoinManager.selectedCurrencyCode else prefs.getString(key, null)

        fun getBoolean(key: String): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else null

        fun getInt(key: String): Int? = if (prefs.contains(key)) prefs.getInt(key, 0) else null

        fun getLong(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0L) else null

        fun getFloat(key: String): Float? = if (prefs.contains(key)) prefs.getFloat(key, 0f) else null

        /** Doubles are kept as text. */
        fun getDouble(key: String): Double? = prefs.getString(key, null)?.toDoubleOrNull()
    }
}
