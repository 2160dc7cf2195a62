/*
 * Adds two buttons to a toolbar row. The first is the chart visibility toggle, which animates in
 * and out as the master UI state gains or loses an alert. The second is a chart icon button that
 * sends NavEvent.Back through onNavigate.
 */
package feature.future.pairdetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.brivavio.PairState
import app.brivavio.nav.NavEvent
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import feature.future.FutureUiState

@Composable
fun RowScope.PairDetailToolbar(
    onNavigate: (NavEvent) -> Unit,
    masterState: State<FutureUiState>,
    onBack: () -> Unit,
    pairState: State<PairState>,
) {
    val hasAlert = masterState.value.alert != null
    AnimatedVisibility(visible = hasAlert) {
        // The toggle gets onBack as its click handler, and its own icon and enabled state come
        // from pairState.
        ChartToggleVisibility(onBack, pairState)
    }
    ToolbarIconButton(
        icon = CardIcon.Resource(AppResources.chart),
        onClick = { onNavigate(NavEvent.Back) },
    )
}
