package app.ui.portfolio

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.PreferenceStore

/**
 * The portfolio screen's settings: whether amounts are shown or masked (the "showAmount"
 * setting). [uiState] is [UiState.Loading] while they are read (the screen shows its shimmer),
 * then [UiState.Loaded].
 */
class SettingsViewModel : ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        data class Loaded(val showAmount: Boolean) : UiState()
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun load() {
        _uiState.value = UiState.Loading
        _uiState.value = UiState.Loaded(!PreferenceStore.contains(KEY_SHOW_AMOUNT) || PreferenceStore.getBoolean(KEY_SHOW_AMOUNT))
    }

    fun setShowAmount(show: Boolean) {
        PreferenceStore.putBoolean(KEY_SHOW_AMOUNT, show)
        _uiState.value = UiState.Loaded(show)
    }

    companion object {
        const val KEY_SHOW_AMOUNT = "showAmount"
    }
}
