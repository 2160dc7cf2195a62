/*
 * Draws the account home content inside LiftUpShadow, whose first argument is read from the screen
 * state's showShadow value on each composition.
 */
package app.profile.account

import androidx.compose.runtime.Composable
import app.designsystem.LiftUpShadow
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import androidx.compose.foundation.layout.BoxScope

private class PullToRefreshLambda(
    private val state: AccountScreenState,
    private val uiState: HomeUiState,
    private val actions: BeldeNorUiState,
    private val onNavigate: (AccountNavEvent?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        LiftUpShadow(state.showShadow.value) {
            // Builds a fresh HomeContentLambda and runs it with the LiftUpShadow content receiver.
            HomeContentLambda(state, uiState, actions, onNavigate)(this)
        }
    }
}
