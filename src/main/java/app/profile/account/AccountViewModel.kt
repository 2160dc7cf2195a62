package app.profile.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datastore.PreferenceKeys
import datastore.ZSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import common.StringUtils
import network.AuthTokenStore
import prefs.PreferenceStore
import ralrevik.application.data.models.User
import ralrevik.application.utils.Utils
import theme.UiTheme

/**
 * The account home's view model: its [HomeUiState] (the session, the chosen theme as stored in
 * [settingsStore], logging out and its outcome, an error to show once); [updateUiTheme] stores the
 * theme the appearance sheet picked, [performLogout] ends the session on this device; [user] is the
 * signed-in user's profile.
 */
class AccountViewModel(val settingsStore: ZSettings) : ViewModel() {

    private val state = MutableStateFlow(HomeUiState(isActiveSession = Utils.isLoggedIn()))
    val uiState: StateFlow<HomeUiState> = state.asStateFlow()

    private val profile = MutableStateFlow(Utils.getUser())

    /** The signed-in user's profile (name, e-mail, number, country) as the app keeps it. */
    val user: StateFlow<User> = profile.asStateFlow()

    init {
        settingsStore.observeData(PreferenceKeys.THEME)
            .onEach { value -> state.update { it.copy(currentUiTheme = UiTheme.fromValue(value)) } }
            .launchIn(viewModelScope)
    }

    fun updateUiTheme(theme: UiTheme) {
        viewModelScope.launch { UpdateUiThemeSuspendLambda(this@AccountViewModel, theme)() }
    }

    fun clearError() {
        state.update { it.copy(errorMessage = null) }
    }

    /** Forgets the tokens, the session and the user's profile; the screen then leaves. */
    fun performLogout() {
        state.update { it.copy(isLoggingOut = true) }
        PreferenceStore.currentApplication()?.let { AuthTokenStore(it).clear() }
        StringUtils.clearSession()
        StringUtils.clearUserData()
        state.update { it.copy(isLoggingOut = false, isLogoutSuccess = true, isActiveSession = false) }
    }
}
