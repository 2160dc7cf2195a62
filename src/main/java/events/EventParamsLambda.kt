package events

import app.di4.AnalyticsEventBuilder
import jalterel.buysell.QtBuySellUiState
import packs.MyPackItem
import trade.BuySellUiStatus

/**
 * The properties of an analytics event, by [kind]: 2 a click on one of the user's packs (the
 * user's [first] properties, then the pack [second]'s id and name), 11 a quick-trade order type
 * click (the pair and side of [first] and the type [second]).
 */
class EventParamsLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (AnalyticsEventBuilder) -> Any? {
    override fun invoke(event: AnalyticsEventBuilder): Any? {
        when (kind) {
            2 -> {
                (first as Map<*, *>).forEach { (key, value) -> event.put(value, key.toString()) }
                val pack = second as MyPackItem
                event.put(pack.id, "pack_id")
                event.put(pack.name, "pack_name")
            }
            11 -> {
                val state = first as QtBuySellUiState
                event.put(state.coinCode + "/" + state.quoteCurrency, "pair")
                event.put(state.side.value, "side")
                event.put((second as BuySellUiStatus).value, "order_type")
            }
            else -> throw IllegalArgumentException("EventParamsLambda has no kind $kind")
        }
        return Unit
    }
}
