package app.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.RefreshablePullState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.AppScaffold
import app.components.SnackbarController

/** A screen's frame with its top bar and snackbar (the app scaffold, as the account home names it). */
@Composable
fun ActionSurface(
    modifier: Modifier = Modifier,
    snackbarHost: SnackbarController? = null,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = AppScaffold(modifier = modifier, topBar = topBar, snackbarHost = snackbarHost, content = content)

/**
 * Content that refreshes on a pull: a pull past the threshold starts [state]'s refresh and runs [onRefresh];
 * the indicator shows while [state] is refreshing. The gesture is taken only when [enabled] and the state's
 * own enabled say so.
 */
@Composable
fun RefreshableContent(
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    state: RefreshablePullState,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier.pullToRefresh(
            isRefreshing = state.isRefreshing,
            state = state,
            enabled = enabled && state.enabled(),
            onRefresh = onRefresh,
        )
    ) {
        content()
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = state.isRefreshing,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
