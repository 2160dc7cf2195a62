package app.profile.statement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import progress.Progress
import ralrevik.application.data.remote.apimanager.AccountApi

/**
 * The account's statement page's view model: the statements the user requested (GET
 * api/v1/statements: type and date range of each), loaded by [load], with its progress.
 */
class SecurityViewModel : ViewModel() {

    /** One requested statement. */
    data class Statement(val requestId: String, val type: String, val from: String, val to: String)

    data class State(val progress: Progress = Progress.Idle, val statements: List<Statement> = emptyList())

    private val state = MutableStateFlow(State())
    val uiState: StateFlow<State> = state.asStateFlow()

    fun load() {
        state.value = state.value.copy(progress = Progress.Loading)
        viewModelScope.launch {
            val data = AccountApi.get("api/v1/statements")
            state.value = if (data == null) state.value.copy(progress = Progress.Error) else State(
                Progress.Success,
                data.getAsJsonArray("statements")?.map { it.asJsonObject }?.map {
                    Statement(it.get("requestId").asString, it.get("type").asString, it.get("from").asString, it.get("to").asString)
                }.orEmpty(),
            )
        }
    }
}
