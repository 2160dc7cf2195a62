/*
 * Lays out the chart page's two actions in one row: an icon button that toggles the chart and a
 * text button that opens the full chart. The caller supplies both callbacks.
 */
package app.ui.option

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import ralrevik.application.R

/** The chart page's actions: the full chart ([onChartAction]) and the chart toggle ([onToggleClick]). */
@Composable
fun PairChartContent(onChartAction: () -> Unit, onToggleClick: () -> Unit, modifier: Modifier = Modifier) {
    // SpaceBetween puts the toggle at the start and the full-chart button at the end, vertically
    // centred.
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        ToolbarIconButton(CardIcon.Resource(AppResources.chartHide), onToggleClick, enabled = true)
        // The test tag lets UI tests find this button.
        TextButton(onClick = onChartAction, modifier = Modifier.testTag("open_full_chart")) {
            Text(stringResource(R.string.futures_full_chart))
        }
    }
}
