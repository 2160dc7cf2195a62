package app.future.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.NumberUtils
import ralrevik.application.R

// The order form's information and choice sheets (fees, margin, order types); the quantity unit's is app.quantity.QuantityTypeSheet.

@Composable
private fun OrderSheet(visible: Boolean, onDismiss: () -> Unit, tag: String, content: @Composable () -> Unit) {
    if (!visible) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp).testTag(tag), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            content()
            Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.futures_order_ok)) }
        }
    }
}

/** The pair's fees: maker ([makerFee]) and taker ([takerFee]), in percent of the order's value. */
@Composable
fun FeesBottomSheet(makerFee: Double, takerFee: Double, visible: Boolean, onDismiss: () -> Unit) =
    OrderSheet(visible, onDismiss, "fees_sheet") {
        Text(stringResource(R.string.futures_order_fees))
        Text(stringResource(R.string.futures_order_maker_fee, NumberUtils.format(makerFee, 3)))
        Text(stringResource(R.string.futures_order_taker_fee, NumberUtils.format(takerFee, 3)))
    }

/** The order's margin: initial and maintenance margin and the wallet's free balance, in [currency]. */
@Composable
fun MarginBottomSheet(
    visible: Boolean,
    initialMargin: Double,
    maintenanceMargin: Double,
    availableMargin: Double,
    onDismiss: () -> Unit,
    currency: String,
) = OrderSheet(visible, onDismiss, "margin_sheet") {
    Text(stringResource(R.string.futures_order_initial_margin, NumberUtils.format(initialMargin, 2), currency))
    Text(stringResource(R.string.futures_order_maintenance_margin, NumberUtils.format(maintenanceMargin, 2), currency))
    Text(stringResource(R.string.futures_order_available, NumberUtils.format(availableMargin, 2), currency))
}

/** What the order types do: market fills now at the market's price, limit waits for its price. */
@Composable
fun OrderTypeBottomSheet(visible: Boolean, onDismiss: () -> Unit) = OrderSheet(visible, onDismiss, "order_type_sheet") {
    Text(stringResource(R.string.futures_order_market))
    Text(stringResource(R.string.futures_order_market_info))
    Text(stringResource(R.string.futures_order_limit))
    Text(stringResource(R.string.futures_order_limit_info))
}
