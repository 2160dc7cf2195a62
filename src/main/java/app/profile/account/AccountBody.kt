package app.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorUiState
import progress.Progress

/**
 * The account home's scrolling body ([BeldeNorScreen] on the screen's scroll state). A pull to refresh
 * ends once the tax node status it reloads is no longer loading.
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
    BeldeNorScreen(uiState, beldeNorUiState, handleNav, scrollState = screenState.scrollState)
}
