package app.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dralaro.ActionLambda
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import androidx.compose.foundation.layout.BoxScope

/**
 * Builds the tax node screen from account state. The action handler is remembered so BeldeNorScreen
 * keeps the same instance while its inputs stay unchanged.
 */
internal class HomeContentLambda(
    private val state: AccountScreenState,
    private val uiState: HomeUiState,
    private val actions: BeldeNorUiState,
    private val onNavigate: (AccountNavEvent?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        val scaffoldState = state.scaffoldState
        // Recreated only when one of the captured values changes.
        val onAction = remember(state, uiState, onNavigate) {
            ActionLambda(3, state, uiState, onNavigate)
        }
        BeldeNorScreen(
            uiState,
            actions,
            onAction,
            scrollState = scaffoldState
        )
    }
}
