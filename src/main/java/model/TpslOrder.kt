package model

/**
 * One take-profit or stop-loss order of a position: [type] TAKE_PROFIT or STOP_LOSS, the mark
 * price that triggers it ([triggerPrice]), the [quantity] it closes at market, its [status]
 * (NEW until triggered or cancelled) and when it was placed ([time], epoch ms).
 */
data class TpslOrder(
    val id: String,
    val pair: String,
    val positionId: String,
    val type: String,
    val triggerPrice: Double,
    val quantity: Double,
    val status: String,
    val time: Long,
) {
    val isTakeProfit: Boolean get() = type == "TAKE_PROFIT"
}
