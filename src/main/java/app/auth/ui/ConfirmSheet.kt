/*
 * Shows a confirmation sheet with a title, a message, a confirm and a cancel button, keeping its
 * SheetState in step with the visible flag. An effect shows or hides the sheet when visible
 * changes, both buttons hide it through the caller's coroutine scope, and only confirm reports
 * back.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ZBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ralrevik.application.R

/**
 * A confirmation sheet in the lowered call shape: [sheetState] opens while [visible]; confirm
 * closes it and runs [onConfirm], cancel only closes it. Bit 3 of [default] takes the default modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
fun ConfirmSheet(
    sheetState: SheetState, visible: Boolean, onConfirm: () -> Unit, modifier: Modifier?, scope: CoroutineScope,
    composer: Composer?, changed: Int, default: Int,
) {
    composer!!.composeOn {
        // Keyed on visible, so it restarts only when the flag flips; a flip cancels a show or hide
        // still running and starts the other.
        LaunchedEffect(visible) { if (visible) sheetState.show() else sheetState.hide() }
        // With bit 3 of default set (value 8) the passed modifier is ignored; a null modifier also
        // falls back to Modifier.
        ZBottomSheet(sheetState, if (default and 8 != 0) Modifier else modifier ?: Modifier) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.confirm_sheet_title), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(R.string.confirm_sheet_message))
                // onConfirm runs right away, without waiting for the hide launched just before it.
                ActionButton(text = stringResource(R.string.confirm_sheet_confirm), onClick = {
                    scope.launch { sheetState.hide() }
                    onConfirm()
                }, fullWidth = true)
                // Cancel only hides the sheet; no callback tells the caller.
                TextButton(onClick = { scope.launch { sheetState.hide() } }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cancel)) }
            }
        }
    }
}
