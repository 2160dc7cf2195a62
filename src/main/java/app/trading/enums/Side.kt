package app.trading.enums

/**
 * Trade side
 */
enum class Side {
    /**
     * Adding a third side breaks exhaustive when expressions over Side.
     */
    BUY,
    SELL,
}
