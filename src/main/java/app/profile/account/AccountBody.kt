package app.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.designsystem.LiftUpShadow
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import progress.Progress

/**
 * The account home's scrolling body: the first commit's [HomeContentLambda] (the tax node screen on the
 * screen's scroll state, its events through the account gate, `ActionLambda` kind 3) under a shadow while
 * scrolled, as the pending `PullToRefreshLambda` lays it out. A pull to refresh ends once the tax node status
 * it reloads is no longer loading.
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
    val onNavigate = remember(handleNav) { { event: AccountNavEvent? -> if (event != null) handleNav(event) } }
    LiftUpShadow(screenState.showShadow.value) {
        HomeContentLambda(screenState, uiState, beldeNorUiState, onNavigate)(this)
    }
}
