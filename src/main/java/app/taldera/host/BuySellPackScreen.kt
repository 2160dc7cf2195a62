package app.taldera.host

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.buysell.BuySellViewModel
import app.buysell.TradeStage
import packs.PackItem

/**
 * Buys or sells one pack: the amount with its validation, the fee table (fee, GST, TDS), the
 * summary sheet to confirm, then the processing sheet and the success (reference, buy again) or
 * failure sheet.
 */
@Composable
fun BuySellPackScreen(
    viewModel: BuySellViewModel,
    onBack: () -> Unit,
    onDone: () -> Unit,
    onPackClick: (PackItem) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val transaction by viewModel.transactionState.collectAsStateWithLifecycle()
    val side = if (state.isBuy) "Buy" else "Sell"
    val name = state.quote?.packName.orEmpty()

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            PackTopBar("$side $name", onBack)
            Column(Modifier.padding(16.dp)) {
                Text((if (state.isBuy) "Available balance " else "Your holding ") + rupees(state.available), modifier = Modifier.testTag("available"))
                state.quote?.let { Text("Minimum " + rupees(it.minAmount)) }
                OutlinedTextField(
                    value = state.amountText,
                    onValueChange = viewModel::onAmountChange,
                    label = { Text("Amount (₹)") },
                    singleLine = true,
                    isError = state.amountError != null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    modifier = Modifier.fillMaxWidth().testTag("amount"),
                )
                state.amountError?.let { Text(it, color = Color.Red, modifier = Modifier.testTag("amountError")) }
                if (state.fees.isNotEmpty()) {
                    TextButton(onClick = viewModel::toggleFeeTable) { Text(if (state.showFeeTable) "Hide fees" else "View fees") }
                    if (state.showFeeTable) {
                        Column(Modifier.testTag("feeTable")) { FeeRows(state.fees) }
                    }
                    LabelValue(if (state.isBuy) "You pay" else "You get", rupees(state.total), bold = true)
                }
                Button(onClick = viewModel::showSummary, enabled = state.canContinue, modifier = Modifier.fillMaxWidth()) {
                    Text("Continue")
                }
            }
        }
        when (state.stage) {
            TradeStage.Summary -> PackSheet("summarySheet", onDismiss = viewModel::dismissSheet) {
                Text("$side $name", style = MaterialTheme.typography.titleMedium)
                LabelValue("Amount", rupees(state.amount))
                FeeRows(state.fees)
                LabelValue(if (state.isBuy) "You pay" else "You get", rupees(state.total), bold = true)
                Button(onClick = { viewModel.confirm() }, modifier = Modifier.fillMaxWidth()) {
                    Text(if (state.isBuy) "Confirm purchase" else "Confirm sell")
                }
            }
            TradeStage.Processing -> PackSheet("processingSheet", onDismiss = null) {
                Text("Processing your order", style = MaterialTheme.typography.titleMedium)
                CircularProgressIndicator()
            }
            TradeStage.Success -> PackSheet("successSheet", onDismiss = null) {
                val t = state.lastTransaction
                Text(if (state.isBuy) "Purchase successful" else "Sell successful", style = MaterialTheme.typography.titleMedium)
                LabelValue("Amount", rupees(transaction.amount))
                if (t != null) LabelValue("Reference", t.reference)
                if (transaction.trendingPacks.isNotEmpty()) {
                    Text("Trending packs")
                    transaction.trendingPacks.take(3).forEach { p ->
                        TextButton(onClick = { onPackClick(p) }) { Text(p.name + " " + percent(p.returns)) }
                    }
                }
                Row {
                    TextButton(onClick = viewModel::buyAgain) { Text(if (state.isBuy) "Buy again" else "Sell again") }
                    Button(onClick = onDone) { Text("Done") }
                }
            }
            TradeStage.Failed -> PackSheet("failureSheet", onDismiss = viewModel::dismissSheet) {
                Text("Order failed", style = MaterialTheme.typography.titleMedium)
                Text(transaction.errorMessage)
                Button(onClick = viewModel::dismissSheet) { Text("Try again") }
            }
            TradeStage.Input -> Unit
        }
    }
}

@Composable
private fun FeeRows(fees: List<me.FeeItem>) {
    fees.forEach { LabelValue(it.title + (it.subtitle?.let { s -> " ($s)" } ?: ""), rupees(it.amount)) }
}
