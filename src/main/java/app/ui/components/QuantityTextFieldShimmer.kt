package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmerModifier

/** The loading placeholder of the percentage shortcuts: one block per share, sweeping with [shimmerState]. */
@Composable
fun QuantityTextFieldShimmer(modifier: Modifier = Modifier, shimmerState: ShimmerState) {
    val shape = StyleLocal.current.shapes.small
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        percentageSteps.forEach { _ -> Box(Modifier.weight(1f).height(32.dp).shimmerModifier(shape, shimmerState)) }
    }
}
