/*
 * Shows the support pages' raise-ticket alert through a call shape that takes a nullable Composer
 * and a default mask.
 */
package app.support.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.adapter.composeOn

/** The support pages' dialog, in the lowered call shape. */
object FocusCallbackLambda {
    /** Raising a ticket: support answers by e-mail; Proceed runs [onProceed]. */
    fun showDialog(onProceed: () -> Unit, modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
        // Bit value 2 of default, or a null modifier, selects the plain Modifier.
        val mod = if (default and 0b10 != 0) Modifier else modifier ?: Modifier
        // composer must not be null, since !! throws otherwise.
        composer!!.composeOn { RaiseTicketDialog(onProceed, mod) }
    }
}

@Composable
private fun RaiseTicketDialog(onProceed: () -> Unit, modifier: Modifier) {
    // Dismissing by back press or an outside tap also runs onProceed, so every way out of the
    // dialog counts as proceeding.
    AlertDialog(
        onDismissRequest = onProceed,
        confirmButton = { TextButton(onProceed) { Text(stringResource(R.string.support_ticket_dialog_proceed)) } },
        modifier = modifier,
        title = { Text(stringResource(R.string.support_ticket_dialog_title)) },
        text = { Text(stringResource(R.string.support_ticket_dialog_message)) },
    )
}
