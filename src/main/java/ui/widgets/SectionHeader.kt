/*
 * Draws a loading placeholder made of two rounded shimmer bars in a full-width column. The bars
 * are 6dp apart and share one ShimmerState, so they animate in step. Their widths are fractions of
 * the column's width.
 */
package ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/** The loading placeholder of a section header: a title bar over a shorter subtitle bar. */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, shimmerState: ShimmerState) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The title bar is half the width. In a 360dp column, this bar is 180dp wide and 20dp
        // tall.
        Box(Modifier.fillMaxWidth(0.5f).height(20.dp).shimmer(RoundedCornerShape(4.dp), shimmerState))
        // The subtitle bar is 30% of the width. In a 360dp column, it is 108dp wide and 14dp tall.
        Box(Modifier.fillMaxWidth(0.3f).height(14.dp).shimmer(RoundedCornerShape(4.dp), shimmerState))
    }
}
