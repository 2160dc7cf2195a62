/*
 * Shows transaction details in a bottom sheet. CurrencyBottomSheet reads the clipboard manager,
 * two string resources and the app state store from composition locals. It binds them with the
 * reference number into one remembered copy callback and hands everything to the private
 * CurrencyPanel. CurrencyPanel stacks the status and reference block, the amount and a dismiss
 * button. The caller controls visibility and dismissal through visible and onDismiss.
 */
package app.receipt

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import app.R
import app.feature.copy.copyReferenceNo
import app.feature.future.LocalAppStateStore
import app.ui.bottomsheet.BottomSheetContent
import app.ui.bottomsheet.TextActionButton
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.ZBottomSheetNoBar

/**
 * Lays the body out in a fixed order: ReferenceSheet, a 16 dp gap, AmountRow, a 20 dp gap, then a
 * full-width dismiss button that calls onDismiss.
 */
@Composable
private fun CurrencyPanel(approved: Boolean, refunded: Boolean, referenceNo: String, amount: Double, currency: String, onCopy: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val value = stringResource(R.string.transaction_details)
    BottomSheetContent(title = value, modifier = modifier) {
        val alignment = Alignment.CenterHorizontally
        Column(horizontalAlignment = alignment) {
            ReferenceSheet(approved = approved, refunded = refunded, onCopy = onCopy, referenceNo = referenceNo)
            VerticalSpacer(16)
            AmountRow(amount = amount, currency = currency)
            VerticalSpacer(20)
            TextActionButton(text = stringResource(R.string.dismiss), onClick = onDismiss, fillMaxWidth = true)
        }
    }
}

@Composable
fun CurrencyBottomSheet(visible: Boolean, approved: Boolean, refunded: Boolean, referenceNo: String, amount: Double, currency: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // These values are resolved at the top level and captured by the copy callback below.
    val clipboardManager = LocalClipboardManager.current
    val copyMessage = stringResource(R.string.trade_copy_exception)
    val notificationChannel = stringResource(R.string.awaiting_funds_resolution)
    val store = LocalAppStateStore.current
    ZBottomSheetNoBar(visible = visible, modifier = modifier, onDismissRequest = onDismiss) {
        // Every captured value is a key, so the lambda is rebuilt when any of them changes.
        // Otherwise the same instance is reused across recompositions.
        val onCopy = remember(clipboardManager, referenceNo, store, copyMessage, notificationChannel) {
            { copyReferenceNo(clipboardManager, referenceNo, store, copyMessage, notificationChannel) }
        }
        // Arguments are positional and approved and refunded are both Boolean, so swapping them
        // here would still compile.
        CurrencyPanel(approved, refunded, referenceNo, amount, currency, onCopy, onDismiss)
    }
}
