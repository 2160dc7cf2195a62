/*
 * Draws the futures wallet screen from the state it is given and reports every user action back
 * through callbacks; it never changes wallet data itself. The one piece of local state is
 * transferType, which controls whether the transfer bottom sheet is open. Two buttons set it, and
 * dismissing the sheet or submitting clears it. The history list and the bottom sheet take their
 * scroll and sheet state from controller, so those survive recomposition. WalletLine lays out each
 * labelled amount row, and show forwards snackbar requests to the container's showMessage.
 */
package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brivavio.nav.NavEvent
import app.buysell.NavEventDispatcherTwo
import app.theme.ThemeAccess
import app.ui.bottomsheet.SnackbarType
import com.ralrevik.core.feature.future.enums.FEWalletTransactionType
import feature.future.FutureMainContainerActions
import feature.future.FutureUiState
import formatting.CurrencyFormatter
import ralrevik.application.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows [message] under [title] as a [type] snackbar of the futures container. */
fun FutureMainContainerActions.show(title: String, message: String, type: SnackbarType, autoDismiss: Boolean) =
    showMessage(title, message, type, autoDismiss)

/**
 * The futures wallet's content: the balance, available, margin, unrealised PnL and equity (masked
 * while amounts are hidden, [onToggleAmountVisibility]), the transfer banner the order form asked
 * for, transfers between the spot and futures wallets on the transfer sheet ([onTransferFund]), the
 * open positions, the statement of a picked date range ([onSendStatement]), refresh and the latest
 * history. Back and the positions leave through [handleNav].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TradeScreenContent(
    uiState: FWalletUiState,
    masterState: FutureUiState,
    controller: FWalletScreenState,
    currencyFormatter: CurrencyFormatter,
    handleNav: (NavEvent) -> Unit,
    onToggleAmountVisibility: () -> Unit,
    onRefresh: () -> Unit,
    onTransferFund: (FEWalletTransactionType, Double) -> Unit,
    onSendStatement: (Long, Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme colours and typography are read once per composition and shared by every row
    // below.
    val colors = ThemeAccess.colors()
    val typography = ThemeAccess.typography()
    // When this is null the transfer sheet is closed; otherwise it holds the direction the open
    // sheet will transfer in.
    var transferType by remember { mutableStateOf<FEWalletTransactionType?>(null) }
    val wallet = uiState.wallet
    val hide = uiState.hideAmounts
    // The formatter is remembered so it is built only once rather than on every recomposition. It
    // uses the device's default time zone and English month names.
    val format = remember { SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US) }
    Column(modifier.fillMaxSize().background(colors.background.primary).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row {
            TextButton(onClick = { handleNav(NavEvent.Back) }) { Text(stringResource(R.string.futures_wallet_back)) }
            TextButton(onClick = onToggleAmountVisibility, modifier = Modifier.testTag("wallet_eye")) {
                Text(stringResource(if (hide) R.string.futures_wallet_show else R.string.futures_wallet_hide))
            }
            TextButton(onClick = onRefresh) { Text(stringResource(R.string.futures_wallet_refresh)) }
        }
        // The banner needs two things at once: the screen's own flag and transfer details held in
        // the futures container's state. Either one alone shows nothing.
        if (uiState.showTransferBanner && masterState.transferDetails != null) {
            Text(stringResource(R.string.futures_wallet_transfer_banner), color = colors.text.primary, modifier = Modifier.testTag("wallet_transfer_banner"))
        }
        // While the wallet is null, the amounts and both transfer buttons are left out, but the
        // positions link, statement range and history still show.
        if (wallet != null) {
            // Passing hide makes the formatter mask the amount, so the eye toggle affects every
            // amount that passes the flag.
            Text(currencyFormatter.format(wallet.balance, wallet.coin, hide), style = typography.amount, color = colors.text.primary, modifier = Modifier.testTag("wallet_balance"))
            WalletLine(stringResource(R.string.futures_wallet_available), currencyFormatter.format(wallet.availableBalance, wallet.coin, hide))
            WalletLine(stringResource(R.string.futures_wallet_margin), currencyFormatter.format(wallet.positionMargin, wallet.coin, hide))
            // Only the PnL row uses a value-dependent colour, chosen by the formatter from the
            // sign or size of unrealizedPnl; the other rows keep the default.
            WalletLine(stringResource(R.string.futures_wallet_pnl), currencyFormatter.format(wallet.unrealizedPnl, wallet.coin, hide), currencyFormatter.color(wallet.unrealizedPnl))
            WalletLine(stringResource(R.string.futures_wallet_equity), currencyFormatter.format(wallet.equity, wallet.coin, hide))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both direction buttons are disabled while a transfer is running, so a second
                // sheet cannot be opened until isTransferring goes back to false.
                Button(onClick = { transferType = FEWalletTransactionType.SpotToFutures }, enabled = !uiState.isTransferring) {
                    Text(stringResource(R.string.futures_wallet_to_futures))
                }
                Button(onClick = { transferType = FEWalletTransactionType.FuturesToSpot }, enabled = !uiState.isTransferring) {
                    Text(stringResource(R.string.futures_wallet_to_spot))
                }
            }
        }
        // The lambda given to NavEventDispatcherTwo casts whatever it receives to NavEvent before
        // handing it to handleNav.
        TextButton(onClick = NavEventDispatcherTwo(2) { handleNav(it as NavEvent) }, modifier = Modifier.testTag("wallet_positions")) {
            Text(stringResource(R.string.futures_positions))
        }
        StatementRange(onSendStatement)
        // Items are keyed by entry id, so the ids in history must be unique; LazyColumn rejects
        // duplicate keys.
        LazyColumn(state = controller.listState, modifier = Modifier.testTag("wallet_history")) {
            items(uiState.history, key = { it.id }) { entry ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    // An entry with no type gets an empty label instead of the text "null".
                    Text(entry.type?.name.orEmpty(), Modifier.weight(1f), color = colors.text.primary)
                    Text(currencyFormatter.format(entry.amount, entry.coin, hide), color = colors.text.primary)
                }
                // entry.time is read as epoch milliseconds. For example, 0 becomes "01 Jan 1970,
                // 00:00" when the device is on UTC.
                Text(format.format(Date(entry.time)), style = typography.bodySmall, color = colors.text.secondary)
            }
        }
    }
    // The delegated state is copied into a local val so the null check below can smart-cast it.
    val type = transferType
    // The sheet also requires the wallet, because the maximum it displays comes from
    // wallet.transferLimit.
    if (type != null && wallet != null) {
        // Keying on type clears the typed amount whenever the direction changes.
        var amount by remember(type) { mutableStateOf("") }
        // Dismissing only clears transferType, which removes this whole block on the next
        // composition.
        ModalBottomSheet(onDismissRequest = { transferType = null }, sheetState = controller.bottomSheetState, modifier = Modifier.testTag("wallet_transfer_sheet")) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The maximum is formatted without the hide argument.
                Text(stringResource(R.string.futures_wallet_max, currencyFormatter.format(wallet.transferLimit(type), wallet.coin)), color = colors.text.secondary)
                OutlinedTextField(value = amount, onValueChange = { amount = it }, singleLine = true, modifier = Modifier.fillMaxWidth().testTag("wallet_transfer_amount"))
                Button(
                    enabled = (amount.toDoubleOrNull() ?: 0.0) > 0.0,
                    onClick = {
                        onTransferFund(type, amount.toDouble())
                        transferType = null
                    },
                ) { Text(stringResource(R.string.futures_transfer)) }
            }
        }
    }
}

/**
 * The label takes all the spare width so each value lines up at the row's end. By default the
 * value uses the primary text colour.
 */
@Composable
private fun WalletLine(label: String, value: String, valueColor: androidx.compose.ui.graphics.Color = ThemeAccess.colors().text.primary) {
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f), color = ThemeAccess.colors().text.secondary)
        Text(value, color = valueColor)
    }
}
