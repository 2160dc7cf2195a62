/*
 * Draws one form question as a card and, while open is set, a modal sheet listing its options. A
 * tap on the card sets open. Picking an option hides the sheet, then clears open and reports the
 * pick. Dismissing the sheet only clears open and reports nothing.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One question of the declaration form: [title] and the answer picked so far; a tap opens the
 * sheet of [options], and the one picked there goes to [onSelect] once the sheet has closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OptionSelect(title: String, hint: String, options: List<String>, selected: String?, onSelect: (String) -> Unit, scope: CoroutineScope, tag: String) {
    // The flag is remembered per call site and starts false again if the question leaves
    // composition.
    var open by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open fully rather than at half height.
    val sheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    OutlinedCard(Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag(tag).clickable { open = true }) {
        Column(Modifier.padding(12.dp)) {
            Text(title)
            // The hint shows until an answer is picked.
            Text(selected ?: hint)
        }
    }
    if (open) {
        ModalBottomSheet(onDismissRequest = { open = false }, sheetState = sheet) {
            Column(Modifier.padding(bottom = 24.dp)) {
                Text(title, Modifier.padding(16.dp))
                // With no options the sheet shows only the title.
                options.forEach { option ->
                    Text(option, Modifier.fillMaxWidth().clickable {
                        // The order matters: hide first so the sheet animates out, then drop it
                        // from composition, and report the pick last. If the scope is cancelled
                        // during hide, open stays set and onSelect never runs.
                        scope.launch {
                            sheet.hide()
                            open = false
                            onSelect(option)
                        }
                    }.padding(16.dp))
                }
            }
        }
    }
}
