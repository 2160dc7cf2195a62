package trade.nav

import trade.order.OrderType

/** A navigation request of the trade screens' menus: the JalteRel page, the order history of one side or of both ([Orders]), raising a ticket. */
sealed class TradeNavEvent {
    object JalteRel : TradeNavEvent()
    data class OrderHistory(val type: OrderType) : TradeNavEvent()
    object RaiseTicket : TradeNavEvent()
    object Orders : TradeNavEvent()
}
