package app.session

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.AuthTokenStore
import ralrevik.application.utils.Utils

/**
 * Whether a user is signed in on this device: the app's login flag together with a session
 * token for the APIs. [refresh] re-reads both.
 */
class SessionViewModel(private val tokenStore: AuthTokenStore) : ViewModel() {

    private val _signedIn = MutableStateFlow(readSignedIn())
    val signedIn: StateFlow<Boolean> = _signedIn.asStateFlow()

    fun refresh() {
        _signedIn.value = readSignedIn()
    }

    private fun readSignedIn(): Boolean = Utils.isLoggedIn() && tokenStore.accessToken != null
}
