package app.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.dralaro.ActionLambda
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import progress.Progress

/**
 * The account home's scrolling body ([BeldeNorScreen] on the screen's scroll state), its events going
 * through the account gate (`ActionLambda` kind 3, as the first commit's pending `HomeContentLambda`
 * builds it). A pull to refresh ends once the tax node status it reloads is no longer loading.
 */
@Composable
fun AccountBody(
    screenState: AccountScreenState,
    uiState: HomeUiState,
    beldeNorUiState: BeldeNorUiState,
    handleNav: (AccountNavEvent) -> Unit,
) {
    LaunchedEffect(beldeNorUiState.statusState) {
        if (beldeNorUiState.statusState != Progress.Loading) screenState.pullToRefreshState.endRefresh()
    }
    val onAction = remember(screenState, uiState, handleNav) { ActionLambda(3, screenState, uiState, handleNav) }
    BeldeNorScreen(uiState, beldeNorUiState, onAction, scrollState = screenState.scrollState)
}
