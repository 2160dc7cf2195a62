package app.orders

import Dd.formatAmount
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.core.Outcome
import app.ui.amountentry.FieldComposableLambda
import ralrevik.application.R
import repository.FutureOrder

/**
 * The open futures orders of [data] (loading, the failure with a retry, or the orders), each with its pair's name
 * from [pairInfoMap] (the pair id when it has none), side, type, price and filled quantity, and its TP/SL
 * ([onTpSl] with the order) and cancel ([onCancelOrder] with the order id and pair) buttons while [enabled]; the
 * order whose id is [cancelPairId] shows its cancel running. Called lowered; its restart block is
 * [FieldComposableLambda] variant 2.
 */
fun PairOrderList(
    cancelPairId: String, pairInfoMap: Map<*, *>, data: Outcome<*, *>, onRetry: () -> Unit, onTpSl: (Any?) -> Unit,
    onCancelOrder: (Any?, Any?) -> Unit, enabled: Boolean, modifier: Modifier?, listState: LazyListState?,
    composer: Composer, changed: Int, defaults: Int
) {
    val group = composer.startRestartGroup(-870613526)
    group.composeOn {
        val mod = modifier ?: Modifier
        when (data) {
            is Outcome.Loading -> CircularProgressIndicator(mod.padding(16.dp))
            is Outcome.Failure<*> -> Column(mod.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(data.message, color = MaterialTheme.colorScheme.error)
                Button(onClick = onRetry) { Text(stringResource(R.string.amountentry_retry)) }
            }
            is Outcome.Success<*> -> {
                val orders = (data.data as? List<*>).orEmpty().filterIsInstance<FutureOrder>()
                if (orders.isEmpty()) {
                    Text(stringResource(R.string.amountentry_no_open_orders), mod.padding(16.dp))
                } else {
                    LazyColumn(mod.fillMaxWidth(), state = listState ?: rememberLazyListState()) {
                        items(orders, key = { it.orderId }) { order ->
                            OrderRow(order, pairInfoMap[order.pair]?.toString() ?: order.pair, order.orderId == cancelPairId, enabled, onTpSl, onCancelOrder)
                            HorizontalDivider()
                        }
                    }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    group.endRestartGroup()?.updateScope(
        FieldComposableLambda(
            cancelPairId, pairInfoMap, data, onRetry, onTpSl, onCancelOrder, enabled, modifier, listState, changed, defaults
        ) as (Composer, Int) -> Unit
    )
}

@androidx.compose.runtime.Composable
private fun OrderRow(
    order: FutureOrder, pairName: String, cancelling: Boolean, enabled: Boolean, onTpSl: (Any?) -> Unit,
    onCancelOrder: (Any?, Any?) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(12.dp).testTag("order_${order.orderId}"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("$pairName · ${order.side} ${order.type}", style = MaterialTheme.typography.bodyMedium)
        Text(
            stringResource(R.string.amountentry_order_line, order.price.formatAmount(), order.filledQuantity.formatAmount(), order.quantity.formatAmount()),
            style = MaterialTheme.typography.bodySmall
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(onClick = { onTpSl(order) }, enabled = enabled && !cancelling) { Text(stringResource(R.string.amountentry_tpsl)) }
            if (cancelling) {
                CircularProgressIndicator(Modifier.padding(4.dp))
            } else {
                OutlinedButton(onClick = { onCancelOrder(order.orderId, order.pair) }, enabled = enabled) {
                    Text(stringResource(R.string.amountentry_cancel_order))
                }
            }
        }
    }
}
