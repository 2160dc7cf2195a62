package app.trading.enums

/**
 * Trade order type
 *
 * - MARKET: Execute immediately at best available price
 * - LIMIT: Execute at specified price or better
 * - STOP: Trigger when stop price is reached
 */
enum class OrderType {
    /**
     * A new constant must be handled by every exhaustive when over OrderType.
     */
    MARKET,
    LIMIT,
    STOP,
    STOP_MARKET,
}
