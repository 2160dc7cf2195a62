package androidx.compose.material3.pulltorefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * The pull-to-refresh state as material3 had it before 1.3 (the account home was written against it):
 * [startRefresh]/[endRefresh] drive [isRefreshing], and [enabled] says whether the pull gesture is taken.
 * It is the served material3's [PullToRefreshState] (the indicator's position) with those members on top.
 */
@Stable
class RefreshablePullState(
    private val base: PullToRefreshState = PullToRefreshState(),
    val enabled: () -> Boolean = { true },
) : PullToRefreshState by base {
    /** True from [startRefresh] until [endRefresh]. */
    var isRefreshing by mutableStateOf(false)
        private set

    fun startRefresh() {
        isRefreshing = true
    }

    fun endRefresh() {
        isRefreshing = false
    }
}

/** A remembered pre-1.3 style state whose pull gesture is taken only while [enabled] returns true. */
@Composable
fun rememberPullToRefreshState(enabled: () -> Boolean): RefreshablePullState =
    remember { RefreshablePullState(enabled = enabled) }
