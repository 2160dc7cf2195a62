/*
 * Draws a two-segment switch from a fixed list of (isInfo, label) pairs, Chart first and Info
 * second, highlighting the segment whose flag equals infoSelected. It keeps no state of its own:
 * the caller owns which page is shown and flips it in onToggle.
 */
package feature.future.pairdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import ralrevik.application.R

/** The pair detail's Chart | Info switch: [infoSelected] marks Info; a tap on either side runs [onToggle] when it is not the one shown. */
@Composable
fun ChartInfoToggle(infoSelected: Boolean, onToggle: () -> Unit) {
    val style = StyleLocal.current
    Row(Modifier.clip(style.shapes.rounded).background(style.colors.surface.secondary).testTag("chart_info_toggle")) {
        // The flags are false and true, so exactly one segment matches infoSelected and is
        // highlighted. Tapping the highlighted segment does nothing, so onToggle runs only when
        // the tap asks for the page that is not shown.
        listOf(false to R.string.futures_chart_tab, true to R.string.futures_info_tab).forEach { (info, label) ->
            val selected = info == infoSelected
            // The selected semantics property lets accessibility services and tests see which
            // segment is active.
            Text(
                stringResource(label),
                Modifier
                    .clip(style.shapes.rounded)
                    .background(if (selected) style.colors.primary.main else Color.Transparent)
                    .clickable { if (!selected) onToggle() }
                    .semantics { this.selected = selected }
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .testTag(if (info) "toggle_info" else "toggle_chart"),
                style = style.typography.body4,
                color = if (selected) style.colors.text.primary else style.colors.text.secondary,
            )
        }
    }
}
