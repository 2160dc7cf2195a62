package app.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/** The loading placeholder of a progress row: a label and its value above a progress bar. */
@Composable
fun ProgressRow(modifier: Modifier = Modifier, shimmerState: ShimmerState) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Box(Modifier.width(96.dp).height(14.dp).shimmer(RoundedCornerShape(4.dp), shimmerState))
            Box(Modifier.width(48.dp).height(14.dp).shimmer(RoundedCornerShape(4.dp), shimmerState))
        }
        Box(Modifier.fillMaxWidth().height(8.dp).shimmer(RoundedCornerShape(4.dp), shimmerState))
    }
}
