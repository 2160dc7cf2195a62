package app.ui.info

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.MessageBlock
import app.ui.bottomsheet.ZBottomSheet
import ralrevik.application.R

/** The account home's information sheet: what the account levels mean, closed by its button through [onDismiss]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoSheet(sheetState: SheetState, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    ZBottomSheet(sheetState, modifier, onDismiss = onDismiss) {
        MessageBlock({}, stringResource(R.string.account_info_title), stringResource(R.string.account_info_message)) {
            ActionButton(stringResource(R.string.account_info_ok), onDismiss, fullWidth = true)
        }
    }
}
