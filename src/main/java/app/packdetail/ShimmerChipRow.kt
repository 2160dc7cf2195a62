package app.packdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/** The loading placeholder of a row of filter chips, scrolling on [state] inside [contentPadding]. */
@Composable
fun ShimmerChipRow(shimmerState: ShimmerState, contentPadding: PaddingValues, state: LazyListState, modifier: Modifier = Modifier) {
    LazyRow(modifier, state = state, contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(6) {
            Box(Modifier.width(72.dp).height(32.dp).shimmer(RoundedCornerShape(16.dp), shimmerState))
        }
    }
}
