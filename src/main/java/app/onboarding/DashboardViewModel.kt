package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.NetworkMonitor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ralrevik.application.utils.Utils

/**
 * The dashboard's view model: whether the device is online (from the [NetworkMonitor], while the
 * dashboard is watched) and whether the visitor is signed in or browses as a guest.
 */
class DashboardViewModel(networkMonitor: NetworkMonitor) : ViewModel() {

    val isOnline: StateFlow<Boolean> = networkMonitor.observeOnline()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Utils.isNetworkAvailable())

    val isGuest: Boolean get() = !Utils.isLoggedIn()
}
