/*
 * Models each decoded futures socket message as one typed variant wrapping its payload, so `when`
 * over FutureEvent can be exhaustive. The variants come from the parsers in EventRegistry, and
 * variants sharing a payload type differ only by event.
 */
package app.callbacks

import ke.BalanceUpdateData
import ke.LiquidationAlertData
import ke.MarginAlertData
import ke.OrderData
import ke.PositionData
import ke.TradeData

sealed interface FutureEvent {
    data class OrderFilled(val data: OrderData) : FutureEvent

    data class OrderPartiallyFilled(val data: OrderData) : FutureEvent

    data class OrderFailed(val data: OrderData) : FutureEvent

    data class OrderCancelled(val data: OrderData) : FutureEvent

    data class NewPosition(val data: PositionData) : FutureEvent

    data class UpdatePosition(val data: PositionData) : FutureEvent
    data class ClosePosition(val data: PositionData) : FutureEvent

    data class BalanceUpdate(val data: BalanceUpdateData) : FutureEvent

    data class NewOrder(val data: OrderData) : FutureEvent
    data class NewTrade(val data: TradeData) : FutureEvent

    data class MarginAlert(val data: MarginAlertData) : FutureEvent

    data class LiquidationAlert(val data: LiquidationAlertData) : FutureEvent
}
