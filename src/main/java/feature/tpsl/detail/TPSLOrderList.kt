package feature.tpsl.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatting.AmountFormatter
import model.TpslOrder
import pairs.PairInfo

/**
 * The TP/SL orders of [pairInfo]'s pair: each one's kind (take profit or stop loss), trigger price
 * and quantity at the pair's precisions; a line says when there is none.
 */
@Composable
fun TPSLOrderList(pairInfo: PairInfo, orders: List<TpslOrder>, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        if (orders.isEmpty()) {
            Text("No TP/SL orders for ${pairInfo.title}", Modifier.padding(vertical = 16.dp))
        }
        for (order in orders) {
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(if (order.isTakeProfit) "Take profit" else "Stop loss")
                Text(AmountFormatter.format(order.triggerPrice, pairInfo.pricePrecision))
                Text(AmountFormatter.format(order.quantity, pairInfo.quantityPrecision))
            }
            HorizontalDivider()
        }
    }
}
