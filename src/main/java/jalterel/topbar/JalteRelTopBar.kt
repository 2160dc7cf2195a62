/*
 * Lays out one full-width row with the title on the left and a fixed 64 by 16 dp box on the right.
 * The box's shimmer follows the ShimmerState the caller passes in, so the caller controls when the
 * placeholder animates.
 */
package jalterel.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import ralrevik.application.R

/**
 * The quick-trade sheet's top bar: its title, and a loading placeholder that sweeps with
 * [feeState] while the fees load.
 */
@Composable
fun JalteRelTopBar(feeState: ShimmerState) {
    // The test tag "qt_top_bar" lets UI tests find this bar.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).testTag("qt_top_bar"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the title whatever width the box leaves, which pins the box to the
        // right edge.
        Text(stringResource(R.string.portfolio_quick_trade), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        // The box has no content; its fixed size alone makes the placeholder.
        Box(Modifier.width(64.dp).height(16.dp).shimmer(state = feeState))
    }
}
