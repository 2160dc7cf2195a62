package app.trading.enums

/**
 * Trigger order type
 *
 * - MARKET: Execute trigger order at market price
 * - LIMIT: Execute trigger order at specified limit price
 * - STOP_MARKET: Execute stop order at market price when stop price is reached
 */
enum class TriggerOrderType {
    MARKET,
    LIMIT,
    STOP_MARKET,
    ;

    /**
     * The empty companion lets extension functions be called as TriggerOrderType.fn().
     */
    companion object
}
