package app.ui.cyravio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import ralrevik.application.data.managers.AnalyticsManager
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.ui.main.ui.orders.models.OrderSummary
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory

/*
 * What ActionLambda calls under its own names: lazy-list items whose content is a lowered composable
 * lambda, the quantity as plain text, the analytics send, and the summary's order entries.
 */

/** An item whose content is a lowered composable lambda (Z.a_2). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambda) =
    item(key, contentType, content as Any as @Composable LazyItemScope.() -> Unit)

/** [count] items whose content is a lowered composable lambda (Z.a_2) taking the index. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent as Any as @Composable LazyItemScope.(Int) -> Unit)

/** A quantity as plain decimal text (no exponent): "1E-8" is "0.00000001"; text that is no number stays as it is. */
fun String.toPlainString(): String = toBigDecimalOrNull()?.toPlainString() ?: this

/** Sends [event] to the analytics providers it names. */
fun AnalyticsManager.sendEvent(event: RalreVikEvent) = pushEvent(event)

/** The summary's order entries (its trades), first the order's own. */
val OrderSummary.orderDetail: List<OrdersTradeHistory> get() = getTradeHistory()
