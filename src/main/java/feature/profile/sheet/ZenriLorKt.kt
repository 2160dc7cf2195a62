/*
 * Shows a fee breakdown in a bottom sheet. FeeDetailSheet turns each FeeData into a label and
 * value pair and shows FeeBreakdownContent inside ZBottomSheetNoBar. That content has a title, a
 * header row with the tag label and a gray status tag, a divider, one icon row per fee, and an
 * outlined Cancel button. Cancel hides the sheet from a coroutine. ZenriLor draws the same content
 * inside a Composer restart group and registers a ContentLambda with the same arguments so the
 * group can be recomposed later.
 */
package feature.profile.sheet

import androidx.compose.foundation.layout.Arrangement
import app.adapter.composeOn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.fees.FeeDetails
import app.theme.LocalAppTheme
import app.ui.bottomsheet.BottomSheetContainer
import app.ui.components.ActionButton
import app.ui.components.SheetDivider
import app.ui.components.SheetTitle
import app.ui.components.StatusTag
import app.ui.components.TagColor
import app.ui.bottomsheet.ZBottomSheetNoBar
import app.ui.icons.AppIcon
import app.ui.icons.AppIcons
import app.ui.icons.IconSource
import app.util.formatDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun FeeBreakdownContent(label: String, rows: List<Pair<String, Double>>, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    // Only the title, the container and the Cancel button are spaced 16dp apart, since the rows
    // sit inside the container with their own 12dp spacing.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        SheetTitle(text = stringResource(2131952491))
        BottomSheetContainer(
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = label, color = LocalAppTheme.current.colors.text.primary, style = LocalAppTheme.current.typography.subtitle)
                StatusTag(text = stringResource(2131953574), color = TagColor.Gray)
            }
            SheetDivider(modifier = Modifier.fillMaxWidth().height(1.dp))
            // Each pair is destructured into its label and amount. An empty list leaves only the
            // header row and the divider.
            rows.mapIndexed { index, (fieldLabel, amount) ->
                // The second and third rows get their own icons, all others the default one.
                val rowIcon = when (index) {
                    1 -> AppIcons.feeRowSecond
                    2 -> AppIcons.feeRowThird
                    else -> AppIcons.feeRowDefault
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    AppIcon(icon = IconSource.Drawable(rowIcon), size = 16.dp, tint = LocalAppTheme.current.colors.icon.secondary)
                    Text(text = fieldLabel, modifier = Modifier.weight(1f), color = LocalAppTheme.current.colors.text.primary, style = LocalAppTheme.current.typography.body)
                    // The amount is not scaled, so the stored value is formatted and shown with a
                    // percent sign appended.
                    Text(text = "${amount.formatDecimal()}%", color = LocalAppTheme.current.colors.text.primary, style = LocalAppTheme.current.typography.body)
                }
            }
        }
        ActionButton(
            text = stringResource(2131951860),
            onClick = onCancel,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
            outlined = true
        )
    }
}

@Composable
fun FeeDetailSheet(tag: String, fees: List<FeeDetails.FeeData>, sheetState: SheetState, modifier: Modifier = Modifier, scope: CoroutineScope = rememberCoroutineScope()) {
    ZBottomSheetNoBar(sheetState = sheetState, modifier = modifier) {
        // Cancel must launch a coroutine because SheetState.hide suspends.
        FeeBreakdownContent(
            label = tag,
            rows = fees.map { Pair(it.label, it.value) },
            onCancel = { scope.launch { sheetState.hide() } }
        )
    }
}

/**
 * The fee breakdown ([FeeBreakdownContent]) in its lowered call shape, restarted through
 * app.packdetail.ContentLambda kind 6: [label], the [rows] (a title and a percentage each), Cancel runs
 * [onCancel]. Bit 8 of [defaults]: the default modifier.
 */
@Suppress("UNCHECKED_CAST")
fun ZenriLor(
    label: String, rows: List<Any?>, onCancel: () -> Unit, modifier: androidx.compose.ui.Modifier?,
    composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
) {
    // Every startRestartGroup must be matched by the endRestartGroup below, or the composer's
    // group structure breaks.
    val group = composer.startRestartGroup(-1337805542)
    group.composeOn {
        // When bit 8 of defaults is set, the plain Modifier is used even if a modifier was passed.
        // The list cast is unchecked, so an element that is not a Pair fails only when the loop
        // destructures it.
        FeeBreakdownContent(label, rows as List<Pair<String, Double>>, onCancel, if (defaults and 8 != 0) Modifier else modifier ?: Modifier)
    }
    // endRestartGroup returns null when there is nothing to restart. Otherwise the lambda stores
    // the same arguments with kind 6 so that a recomposition calls them again.
    group.endRestartGroup()?.updateScope(app.packdetail.ContentLambda(label, rows, onCancel, modifier ?: Modifier, changed, defaults, 6))
}
