/*
 * Builds bottom-sheet messages that share one layout: doneSheet and amountSheet each wrap
 * confirmSheet in a ZBottomSheetNoBar and pick its text and callbacks. confirmSheet places the
 * done button above an icon message whose close action calls its onDismiss. Both wrappers pass
 * onDone as that close action, so onDismiss runs only when the sheet itself is dismissed.
 */
package app.ui.sheet2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.IconSheetContent
import app.ui.bottomsheet.SheetButton
import app.ui.bottomsheet.ZBottomSheetNoBar
import formatting.AmountFormatter
import ralrevik.application.R
import androidx.compose.material3.SheetState

/**
 * Sheet whose message is picked by [showCurrency] and [isFinal].
 * Its button is disabled; closing the message calls [onDone].
 */
@Composable
fun doneSheet(
    showCurrency: Boolean,
    isFinal: Boolean,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    currency: String,
    modifier: Modifier = Modifier,
) {
    ZBottomSheetNoBar(
        modifier = modifier,
        sheetState = sheetState,
        onDismiss = onDismiss,
    ) {
        // showCurrency is checked first, so with both flags true the currency message wins and
        // isFinal only matters when showCurrency is false; onConfirm is a no-op because the button
        // is disabled.
        confirmSheet(
            description = if (showCurrency) {
                stringResource(R.string.data_copied_to_clipboard, currency)
            } else if (isFinal) {
                stringResource(2131953456)
            } else {
                stringResource(2131953455)
            },
            enabled = false,
            onConfirm = {},
            onDismiss = onDone,
        )
    }
}

/**
 * Column with a done button above an icon message that has a close action.
 */
@Composable
fun confirmSheet(
    description: String,
    enabled: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = d0.b_2.a_2.m,
        verticalArrangement = A.b_2.c,
        modifier = f_2.g(modifier),
    ) {
        // Enabled state and click come straight from the caller, so doneSheet's button never fires
        // while amountSheet's does.
        SheetButton.show(
            text = stringResource(R.string.cell_done),
            enabled = enabled,
            onClick = onConfirm,
        )
        IconSheetContent.show(
            iconRes = R.drawable.ic_error_translucent,
            null,
            description = description,
            null,
            close = stringResource(R.string.cell_close),
            {},
            onClose = onDismiss,
        )
    }
}

/**
 * Sheet showing the formatted amount with [currency] next to [coinCode];
 * [isDeposit] decides which of the two comes first in the message.
 */
@Composable
fun amountSheet(
    isDeposit: Boolean,
    amount: Double,
    decimals: Int,
    coinCode: String,
    currency: String,
    onDone: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    onConfirm: (() -> Unit)? = null,
) {
    ZBottomSheetNoBar(
        modifier = modifier,
        sheetState = sheetState,
        onDismiss = onDismiss,
    ) {
        // A null onConfirm falls back to onDone, so the button and the close action then run the
        // same callback.
        confirmSheet(
            description = if (isDeposit) {
                // For a deposit the first format argument is the formatted amount, a space and
                // currency (for example "<formatted amount> EUR"), and coinCode is the second.
                stringResource(
                    R.string.transferred_to,
                    "${AmountFormatter.format(amount, decimals)} $currency",
                    coinCode,
                )
            } else {
                // Same resource with the arguments swapped, so coinCode fills the first slot and
                // the amount with currency the second.
                stringResource(
                    R.string.transferred_to,
                    coinCode,
                    "${AmountFormatter.format(amount, decimals)} $currency",
                )
            },
            enabled = true,
            onConfirm = onConfirm ?: onDone,
            onDismiss = onDone,
        )
    }
}
