package app.connectivity

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import prefs.PreferenceStore

/**
 * Who is signed in, as the repositories follow it (wallet.WalletRepoImpl's user provider):
 * [observeLoginState] is true while a user is logged in.
 */
interface ConnectivityMonitor {
    fun observeLoginState(): Flow<Boolean>
}

/**
 * The login state from the app's settings ("isLogin" in prefs.PreferenceStore, which sign-in sets and
 * logout clears): the current value, then each change.
 */
class ConnectivityMonitorImpl : ConnectivityMonitor {
    override fun observeLoginState(): Flow<Boolean> = callbackFlow {
        val prefs = PreferenceStore.prefs
        trySend(prefs.getBoolean(LOGIN_KEY, false))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            // Read through the store: the file the listener sees holds the values encrypted.
            if (key == LOGIN_KEY || key == null) trySend(prefs.getBoolean(LOGIN_KEY, false))
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    private companion object {
        const val LOGIN_KEY = "isLogin"
    }
}
