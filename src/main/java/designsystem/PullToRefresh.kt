// The design system's pull-to-refresh container in its lowered call shape (explicit composer, changed and
// default-mask ints), as the futures listing calls it.
package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.adapter.composeOn
import app.theme.StyleLocal

object PullToRefresh {
    /**
     * [content] (a lowered `BoxScope` content lambda) that refreshes on a pull when [enabled]: a pull past the
     * threshold runs [onRefresh]. The indicator, in [indicatorColor] (a packed Color; default bit 2: the theme's
     * primary text colour), spins while [refreshing] holds true (default bit 4: never).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun PullToRefreshContainer(
        onRefresh: () -> Unit,
        modifier: Modifier?,
        indicatorColor: Long,
        enabled: Boolean,
        refreshing: State<Boolean>?,
        content: Any,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.composeOn {
        val state = rememberPullToRefreshState()
        val isRefreshing = if (default and 16 != 0) false else refreshing?.value == true
        val color = if (default and 4 != 0) StyleLocal.current.colors.text.primary else Color(indicatorColor.toULong())
        Box(
            (if (default and 2 != 0) Modifier else modifier ?: Modifier)
                .pullToRefresh(isRefreshing = isRefreshing, state = state, enabled = enabled, onRefresh = onRefresh),
        ) {
            O.Invoke.invoke3(content, this, currentComposer, 6)
            PullToRefreshDefaults.Indicator(
                state = state, isRefreshing = isRefreshing, color = color, modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
