/*
 * Draws a labelled selection field and, when it is tapped, a modal bottom sheet listing the
 * choices. The sheet state and coroutine scope come from the caller or are remembered here. The
 * field's tap and each row's tap drive that same state through show() and hide() in that scope.
 * The body runs inside a restart group, and ending the group registers a block that composes the
 * field again with the same arguments.
 */
package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.options.SelectOption
import app.ui.amountentry.FieldComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A field titled [hint] that shows the selected option's label (else [placeholder]); tapped while [enabled] it
 * opens [sheetState]'s list of [items], and the one picked goes to [onItemSelect] as the sheet closes. Called
 * lowered; its restart block is [FieldComposableLambda] variant 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun SelectField(
    hint: String, placeholder: String, selectedItem: SelectOption?, onItemSelect: (Any?) -> Unit, items: List<*>,
    modifier: Modifier?, enabled: Boolean, sheetState: SheetState?, scope: CoroutineScope?, composer: Composer,
    changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(-1542394617)
    group.composeOn {
        // Without a caller's state the sheet skips the half-open step and opens fully.
        val sheet = sheetState ?: rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val sheetScope = scope ?: rememberCoroutineScope()
        Column(
            (modifier ?: Modifier).fillMaxWidth().clickable(enabled = enabled) { sheetScope.launch { sheet.show() } }
                .padding(vertical = 8.dp).testTag("select $hint")
        ) {
            Text(hint, style = MaterialTheme.typography.labelSmall)
            Text(selectedItem?.label ?: placeholder, style = MaterialTheme.typography.bodyLarge)
            HorizontalDivider(Modifier.padding(top = 4.dp))
        }
        // The sheet is composed only while its state is not hidden, so it leaves the composition
        // once hide() has finished.
        if (sheet.isVisible) {
            ModalBottomSheet(onDismissRequest = { sheetScope.launch { sheet.hide() } }, sheetState = sheet) {
                items.forEach { item ->
                    val label = (item as? SelectOption)?.label ?: item.toString()
                    Text(
                        label,
                        Modifier.fillMaxWidth().clickable {
                            // The pick goes to the caller first, then the sheet animates away.
                            onItemSelect(item)
                            sheetScope.launch { sheet.hide() }
                        }.padding(16.dp)
                    )
                }
            }
        }
    }
    // endRestartGroup returns null when the body read nothing that could invalidate it, and then
    // no restart block is stored.
    @Suppress("UNCHECKED_CAST")
    group.endRestartGroup()?.updateScope(
        FieldComposableLambda(
            hint, placeholder, selectedItem, onItemSelect, items, modifier, enabled, sheetState, scope, changed, defaults
        ) as (Composer, Int) -> Unit
    )
}
