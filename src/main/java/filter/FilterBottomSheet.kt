package filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.compose.cards.TradeSheetLambda
import app.ui.icons.AppResources

/**
 * The filter sheet in its lowered call shape (a restart group that [TradeSheetLambda] kind 1 re-runs):
 * [sheetTitle] with Close ([onDismiss]); a row per filter of [store] showing its selection, a tap on
 * which hands the filter's key to [filterState]; Reset ([onReset]) and Apply ([onApply] with the
 * store; enabled by [flag], labelled [secondaryText] when given). Bit 5 of [defaultsFlags] means no
 * modifier.
 */
fun filterBottomSheet(
    flag: Boolean,
    sheetTitle: String,
    onApply: (Any?) -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier?,
    store: FilterStore?,
    secondaryText: String?,
    filterState: (Any?) -> Unit,
    composer: Composer?,
    changed: Int,
    defaultsFlags: Int,
) {
    val group = composer!!.startRestartGroup(1160785261)
    group.composeOn {
        val m = if (defaultsFlags and 32 != 0 || modifier == null) Modifier else modifier
        Column(m.fillMaxWidth().padding(16.dp).testTag("filter_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(sheetTitle, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 12.dp))
                TextButton(onClick = onDismiss, modifier = Modifier.testTag("filter_close")) { Text("Close") }
            }
            store?.selections?.forEach { (key, selection) ->
                ClickableTitleRow(AppResources.sideFilter, key.title, selectionText(selection), { filterState(key) })
            }
            if (secondaryText != null) {
                ResetApplyButtons(onReset, { onApply(store) }, flag, !store?.selections.isNullOrEmpty(), applyText = secondaryText)
            } else {
                ResetApplyButtons(onReset, { onApply(store) }, flag, !store?.selections.isNullOrEmpty())
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        TradeSheetLambda(flag, sheetTitle, onApply, onDismiss, onReset, modifier, store, secondaryText, filterState, changed, defaultsFlags)
    )
}

/** What a filter's row shows of its selection. */
private fun selectionText(selection: FilterSelection<*>): String = when (selection) {
    is FilterSelection.SingleSelectFilter -> selection.selectedItem?.toString().orEmpty()
    is FilterSelection.MultiSelectFilter -> selection.selectedList.joinToString()
    is FilterSelection.DateFilter -> selection.dateRangeItem.toString()
    is FilterSelection.Empty -> ""
}
