package service

import android.content.SharedPreferences
import config.CountryConfiguration
import config.KycConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import prefs.PreferenceStore

/**
 * Notifies its observers of the configuration the server sent (the KYC detail view model's config
 * provider): [observeConfig] emits the stored configuration at once and again each time a new one
 * is saved under [CountryConfiguration.PREF_KEY].
 */
class NotificationService {

    /** One notification: the stored configuration, or null while none is stored. */
    data class ConfigNotification(val config: KycConfig?)

    fun observeConfig(): Flow<ConfigNotification?> = callbackFlow {
        val prefs = PreferenceStore.prefs
        trySend(ConfigNotification(CountryConfiguration.getCountryConfiguration()))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == CountryConfiguration.PREF_KEY) {
                trySend(ConfigNotification(CountryConfiguration.getCountryConfiguration()))
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
