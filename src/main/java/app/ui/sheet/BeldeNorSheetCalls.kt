package app.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ZBottomSheet

/**
 * The Tax Node screen's sheets in the call shapes it uses: the information sheet, and the status
 * sheet given its state as `connectSheet` (the agreement and confirmation sheets' shapes are in
 * app.ui.sheet.taxnode: they differ from these only in parameter names).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BeldeNorInfoSheet(sheet: SheetState, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    ZBottomSheet(sheetState = sheet, modifier = modifier, onDismiss = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            BeldeNorSheetHolder.sheetStyle(this)
        }
        ActionButton(text = stringResource(R.string.beldenor_close), onClick = onDismiss, fullWidth = true)
    }
}

/**
 * The connect result: success when [isSuccess], else the error with its retry. Both the retry and
 * the success's dismiss run [onConfirm] (which tells the two apart); swiping it away runs [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BeldeNorConnectionStatusSheet(
    isSuccess: Boolean,
    connectSheet: SheetState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ZBottomSheet(sheetState = connectSheet, modifier = modifier, onDismiss = onDismiss) {
        ConnectionStatusContent(connected = isSuccess, onRetry = onConfirm, onDismiss = onConfirm)
    }
}
