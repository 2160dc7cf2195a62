/*
 * Builds the loading placeholder for the pack detail screen as a vertical lazy list of five
 * shimmer items: a header, a progress row, a chip row, a block of rows and an input bar. Every
 * item gets the same shimmerState, so they animate together. Both scroll states are parameters, so
 * a caller can hoist and keep them.
 */
package app.packdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.progress.ProgressRow
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.rememberShimmerState
import ui.widgets.SectionHeader

// Loading placeholder list for the pack detail screen.
@Composable
fun PackDetailShimmerList(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 16.dp,
    horizontalPadding: Dp = 16.dp,
    itemSpacing: Dp = 16.dp,
    shimmerState: ShimmerState = rememberShimmerState(),
    listState: LazyListState = rememberLazyListState(),
    rowState: LazyListState = rememberLazyListState()
) {
    // Only vertical padding goes into contentPadding, while the horizontal inset is passed to each
    // item separately so that each child can choose how it applies it.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            vertical = verticalPadding
        ),
        verticalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        item {
            SectionHeader(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                shimmerState = shimmerState
            )
        }
        item {
            ProgressRow(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                shimmerState = shimmerState
            )
        }
        // The chip row takes the horizontal inset as its own contentPadding rather than as a
        // modifier, and it scrolls with rowState, which is separate from the outer listState.
        item {
            ShimmerChipRow(
                shimmerState = shimmerState,
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                state = rowState
            )
        }
        // All 13 placeholder rows sit inside one list item, so itemSpacing from spacedBy is not
        // added between them, only around the block.
        item {
            ShimmerRows(
                count = 13,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                shimmerState = shimmerState
            )
        }
        item {
            MessageInputBar(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                shimmerState = shimmerState
            )
        }
    }
}
