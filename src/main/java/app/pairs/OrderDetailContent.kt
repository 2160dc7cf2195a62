package app.pairs

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.cyravio.listing.ActionLambda
import app.cyravio.listing.ScreenLambda
import app.pairdata.OrderDetailData
import app.pairoptions.OrderDetailOptions
import orderdetail.OrderDetailViewModel
import pairs.PairInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.os.ConfigurationCompat

/**
 * A futures order's detail in its lowered call shape (a restart group that [ScreenLambda] kind 2
 * re-runs): it loads the order of [data] into [viewModel] (ActionLambda kind 3); while loading a
 * spinner, a failure's message with Retry ([onRetry]), else the order's pair (its title from
 * [pairInfoMap]), side, type, price, quantity, status and time (by [options] in [context]'s locale),
 * and with [flag] the filled quantity. Bit 4 of [changed] (the default mask here) means no modifier.
 */
fun OrderDetailContent(
    pairInfoMap: Map<*, *>,
    data: OrderDetailData,
    onRetry: () -> Unit,
    flag: Boolean,
    modifier: Modifier?,
    viewModel: OrderDetailViewModel,
    options: OrderDetailOptions,
    context: Context,
    composer: Composer,
    bits: Int,
    changed: Int,
) {
    val group = composer.startRestartGroup(1797431157)
    val m = if (changed and 16 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        LaunchedEffect(data) { ActionLambda(3, viewModel, data.orderId, data.code).invoke() }
        val state = viewModel.state.collectAsState().value
        val order = state.order
        Column(m.fillMaxWidth().padding(16.dp).testTag("order_detail"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            when {
                state.isLoading -> CircularProgressIndicator()
                state.error != null -> {
                    Text(state.error)
                    Button(onClick = onRetry, modifier = Modifier.testTag("order_detail_retry")) { Text("Retry") }
                }
                order != null -> {
                    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
                    listOfNotNull(
                        "Pair" to ((pairInfoMap[order.pair] as? PairInfo)?.title ?: order.pair),
                        "Side" to order.side,
                        "Type" to order.type,
                        "Price" to order.price.toString(),
                        "Quantity" to order.quantity.toString(),
                        if (flag) "Filled" to order.filledQuantity.toString() else null,
                        "Status" to order.status,
                        "Time" to SimpleDateFormat(options.pattern, locale).format(Date(order.time)),
                    ).forEach { (label, value) ->
                        Row(Modifier.fillMaxWidth()) {
                            Text(label, Modifier.weight(1f))
                            Text(value)
                        }
                    }
                }
            }
        }
    }
    group.endRestartGroup()?.updateScope(
        ScreenLambda(pairInfoMap, data, onRetry, flag, modifier, viewModel, options, context, bits, changed) as (Composer, Int) -> Unit
    )
}
