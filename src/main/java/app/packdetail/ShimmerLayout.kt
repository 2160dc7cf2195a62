package app.packdetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.shimmer.ShimmerState

/**
 * The loading row of filter chips ([ShimmerChipRow]) in its lowered call shape, restarted through
 * [ContentLambda] kind 0. Bits 2, 4 and 8 of [defaults]: the default modifier, no padding, a list state of its own.
 */
fun ShimmerLayout(
    shimmerState: ShimmerState, modifier: Modifier?, contentPadding: PaddingValues?, listState: LazyListState?,
    composer: Composer, changed: Int, defaults: Int,
) {
    val group = composer.startRestartGroup(-1960137212)
    group.composeOn {
        val state = if (defaults and 8 != 0 || listState == null) rememberLazyListState() else listState
        ShimmerChipRow(
            shimmerState,
            if (defaults and 4 != 0 || contentPadding == null) PaddingValues(0.dp) else contentPadding,
            state,
            if (defaults and 2 != 0) Modifier else modifier ?: Modifier,
        )
    }
    group.endRestartGroup()?.updateScope(ContentLambda(shimmerState, modifier ?: Modifier, contentPadding, listState, changed, defaults))
}
