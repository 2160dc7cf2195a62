package app.buysell

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import me.FeeBreakdown
import me.FeeItem
import quote.Quote

/**
 * The pack amount screen on [state] for [quote]: the side (BuySellCache), the pack's limits (minimum, what is
 * available), the amount field (each change is checked against the limits: the buy or the sell rules), the
 * charges ([fees], each with its own breakdown lines) and the [breakdown] of the total; Continue, once the
 * amount is valid, runs [onGoToTransaction]. Back runs [onDismissEvent]; opened from the home route
 * ([homeRoute]) the screen also shows a close button.
 */
@Composable
internal fun BuySellScreen(
    state: BuySellScreenState,
    homeRoute: Boolean,
    quote: Quote.Limits,
    fees: List<FeeItem>,
    breakdown: List<FeeBreakdown>,
    onGoToTransaction: () -> Unit,
    onDismissEvent: () -> Unit,
) {
    val isBuy = BuySellCache.current.isBuy
    BackHandler(onBack = onDismissEvent)
    Column(Modifier.fillMaxSize().padding(16.dp).testTag("buysell_screen"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("${if (isBuy) "Buy" else "Sell"} ${quote.packName}".trim(), style = MaterialTheme.typography.titleMedium)
            if (homeRoute) TextButton(onClick = onDismissEvent, modifier = Modifier.testTag("buysell_close")) { Text("Close") }
        }
        Text(
            "Min ₹${BuySellViewModel.format(quote.minAmount)} · Available ₹${BuySellViewModel.format(quote.availableAmount)}",
            style = MaterialTheme.typography.bodySmall,
        )
        OutlinedTextField(
            value = state.amountText.value,
            onValueChange = { text ->
                state.amountText.value = text
                state.amountValue.value = text.toDoubleOrNull() ?: -1.0
                if (isBuy) state.validateBuyAmount() else state.validateSellAmount()
            },
            label = { Text("Amount") },
            isError = state.errorMessage.value.isNotBlank(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth().testTag("buysell_amount"),
        )
        if (state.errorMessage.value.isNotBlank()) Text(state.errorMessage.value, color = MaterialTheme.colorScheme.error)
        fees.forEach { fee ->
            AmountRow(fee.title, fee.amount, MaterialTheme.typography.bodyMedium)
            fee.breakdown.forEach { line -> AmountRow("  ${line.title}", line.amount, MaterialTheme.typography.bodySmall) }
        }
        breakdown.forEach { line -> AmountRow(line.title, line.amount, MaterialTheme.typography.bodyMedium) }
        Button(onClick = onGoToTransaction, enabled = state.isInputValid, modifier = Modifier.fillMaxWidth().testTag("buysell_continue")) {
            Text("Continue")
        }
    }
}

@Composable
private fun AmountRow(title: String, amount: Double, style: androidx.compose.ui.text.TextStyle) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, style = style)
        Text("₹" + BuySellViewModel.format(amount), style = style)
    }
}
