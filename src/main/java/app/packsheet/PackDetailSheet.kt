package app.packsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.cyravio.listing.ScreenLambda
import app.packs.PackSheetData
import app.ui.bottomsheet.ZBottomSheet

/**
 * A pack's detail sheet in its lowered call shape (a restart group that [ScreenLambda] kind 1
 * re-runs): [title] and [packName], the rows and note of [data], Done ([onDone]) and, when [flag],
 * Contact us ([onContactUs]). Bit 6 of [changed] (the default mask here) means no modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun PackDetailSheet(
    packName: String,
    title: String,
    data: PackSheetData,
    sheetState: SheetState,
    onContactUs: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier?,
    flag: Boolean,
    composer: Composer,
    bits: Int,
    changed: Int,
) {
    val group = composer.startRestartGroup(-1373513843)
    val m = if (changed and 64 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        ZBottomSheet(sheetState = sheetState, modifier = m) {
            Column(Modifier.fillMaxWidth().padding(16.dp).testTag("pack_detail_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(packName)
                data.rows.forEach { (label, value) ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(label)
                        Text(value)
                    }
                }
                if (data.note.isNotBlank()) Text(data.note, style = MaterialTheme.typography.bodySmall)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (flag) OutlinedButton(onClick = onContactUs, modifier = Modifier.weight(1f)) { Text("Contact us") }
                    Button(onClick = onDone, modifier = Modifier.weight(1f)) { Text("Done") }
                }
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        ScreenLambda(packName, title, data, sheetState, onContactUs, onDone, modifier, flag, bits, changed) as (Composer, Int) -> Unit
    )
}
