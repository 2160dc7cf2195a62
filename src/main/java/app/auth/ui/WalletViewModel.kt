/*
 * Keeps one SecurityUiState flow current from three sources: the connectivity callback, the
 * signed-in user's session stream and the stored wallet preference. Each source writes through
 * update with copy, so it changes only its own field and leaves the others as they are. Both
 * collections run in viewModelScope and end when that scope is cancelled.
 */
package app.auth.ui

import Cj.*
import androidx.lifecycle.viewModelScope
import com.ralrevik.common.ConnectionViewModel
import datastore.PreferenceKeys
import datastore.ZSettings as SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.common.NetworkMonitor
import app.connectivity.ConnectivityMonitor
import wallet.WalletRepo
import kotlinx.coroutines.Dispatchers

class WalletViewModel(
    val userProvider: ConnectivityMonitor,
    val walletRepo: WalletRepo,
    val settings: SettingsStore,
    networkMonitor: NetworkMonitor
) : ConnectionViewModel(networkMonitor) {

    val uiState = MutableStateFlow(SecurityUiState())

    override fun onConnectivityChange(online: Boolean) {
        // Only isOnline changes.
        uiState.update { it.copy(isOnline = online) }
    }

    init {
        // Seeds the profile from the current session at once, so the state need not wait for the
        // first emission; a null session or user leaves the default in place.
        userProvider.current()?.user?.let {
            uiState.update { cur ->
                cur.copy(
                    user = it.profile
                )
            }
        }
        // Keeps the state in step with the signed-in user
        viewModelScope.launch {
            // Sessions without a user are skipped, so the last known profile stays rather than
            // being cleared.
            userProvider.observe().collect { session ->
                session?.user?.let { user ->
                    uiState.update { cur -> cur.copy(user = user.profile) }
                }
            }
        }

        initConnectionListener()

        // flowOn moves only the preference reading to that dispatcher. A missing value arrives as
        // null and is stored as 0, so null becomes 0 and 1 stays 1.
        settings.observeData<Int>(PreferenceKeys.walletKey)
            .flowOn(Dispatchers.c)
            .onEach { isWalletConnected ->
                uiState.update { state ->
                    state.copy(isWalletConnected = isWalletConnected ?: 0)
                }
            }
            .launchIn(viewModelScope)

    }


}
