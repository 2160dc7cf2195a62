package app.connectivity

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import prefs.PreferenceStore
import ralrevik.application.data.models.User
import ralrevik.application.utils.Utils

/**
 * Who is signed in, as the repositories follow it (wallet.WalletRepoImpl's user provider):
 * [observeLoginState] is true while a user is logged in; [current] and [observe] give the signed-in
 * session (the user's profile as the app keeps it), null while nobody is.
 */
interface ConnectivityMonitor {
    fun observeLoginState(): Flow<Boolean>

    fun current(): LoginSession? = if (PreferenceStore.getBoolean(LOGIN_KEY)) LoginSession.ofSignedInUser() else null

    fun observe(): Flow<LoginSession?> = observeLoginState().map { if (it) LoginSession.ofSignedInUser() else null }
}

/** A signed-in session: its [user]. */
data class LoginSession(val user: LoginUser) {
    /** The signed-in user's profile. */
    data class LoginUser(val profile: User)

    companion object {
        fun ofSignedInUser() = LoginSession(LoginUser(Utils.getUser()))
    }
}

private const val LOGIN_KEY = "isLogin"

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
}
