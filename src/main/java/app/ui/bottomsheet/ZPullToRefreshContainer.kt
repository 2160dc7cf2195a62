package app.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * [content] that refreshes on a pull: a pull past the threshold runs [onRefresh] (which starts the
 * loads and returns); the indicator follows the pull. [isRefreshing] says whether the pull is taken.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZPullToRefreshContainer(
    onRefresh: () -> Unit,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val state = rememberPullToRefreshState()
    Box(modifier.pullToRefresh(isRefreshing = false, state = state, enabled = isRefreshing, onRefresh = onRefresh)) {
        content()
        PullToRefreshDefaults.Indicator(state = state, isRefreshing = false, modifier = Modifier.align(Alignment.TopCenter))
    }
}
