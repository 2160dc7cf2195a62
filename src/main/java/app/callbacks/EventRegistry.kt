/*
 * Lists, for each futures socket event name, how to decode its JSON payload into a typed
 * FutureEvent. The value is an ordered list of pairs rather than a map, so a lookup has to scan it
 * by name. Each entry decodes with the default Json instance, which throws on malformed JSON or
 * unknown keys. Several events share one payload type, such as OrderData, so the event name alone
 * decides which variant is produced.
 */
package app.callbacks

import ke.BalanceUpdateData
import ke.LiquidationAlertData
import ke.MarginAlertData
import ke.OrderData
import ke.PositionData
import ke.TradeData
import kotlinx.serialization.json.Json

object EventRegistry {
    // Socket event name to the parser that turns its JSON payload into a FutureEvent
    val eventParsers: List<Pair<String, (String) -> FutureEvent>> = listOf(
        "balanceUpdate" to { json: String -> FutureEvent.BalanceUpdate(Json.decodeFromString(BalanceUpdateData.serializer(), json)) },
        "newOrder" to { json: String -> FutureEvent.NewOrder(Json.decodeFromString(OrderData.serializer(), json)) },
        "orderFilled" to { json: String -> FutureEvent.OrderFilled(Json.decodeFromString(OrderData.serializer(), json)) },
        "orderPartiallyFilled" to { json: String -> FutureEvent.OrderPartiallyFilled(Json.decodeFromString(OrderData.serializer(), json)) },
        "orderFailed" to { json: String -> FutureEvent.OrderFailed(Json.decodeFromString(OrderData.serializer(), json)) },
        "orderCancelled" to { json: String -> FutureEvent.OrderCancelled(Json.decodeFromString(OrderData.serializer(), json)) },
        "newPosition" to { json: String -> FutureEvent.NewPosition(Json.decodeFromString(PositionData.serializer(), json)) },
        "updatePosition" to { json: String -> FutureEvent.UpdatePosition(Json.decodeFromString(PositionData.serializer(), json)) },
        "closePosition" to { json: String -> FutureEvent.ClosePosition(Json.decodeFromString(PositionData.serializer(), json)) },
        "newTrade" to { json: String -> FutureEvent.NewTrade(Json.decodeFromString(TradeData.serializer(), json)) },
        "marginCallAlert" to { json: String -> FutureEvent.MarginAlert(Json.decodeFromString(MarginAlertData.serializer(), json)) },
        "liquidationAlert" to { json: String -> FutureEvent.LiquidationAlert(Json.decodeFromString(LiquidationAlertData.serializer(), json)) }
    )
}
