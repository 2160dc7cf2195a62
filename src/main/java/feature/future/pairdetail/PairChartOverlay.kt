/*
 * Shows the pair chart content at full width inside an animated visibility scope. Its chart action
 * is turned into a NavigationAction event and passed on through onNavigate.
 */
package feature.future.pairdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.brivavio.PairState
import app.brivavio.nav.NavEvent
import app.ui.option.PairChartContent

@Composable
fun AnimatedVisibilityScope.PairChartOverlay(
    onNavigate: (NavEvent) -> Unit,
    pairState: State<PairState>,
) {
    // The same event is sent whatever the chart content does to trigger it.
    val onChart: () -> Unit = { onNavigate(NavEvent.NavigationAction) }
    val onToggle: () -> Unit = { pairState.value }
    PairChartContent(
        onChartAction = onChart,
        onToggleClick = onToggle,
        modifier = Modifier.fillMaxWidth(),
    )
}
