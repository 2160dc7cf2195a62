package app.trading.enums

/**
 * Liquidity role
 */
enum class LiquidityRole {
    /**
     * Reordering changes ordinal values, so keep MAKER before TAKER.
     */
    MAKER,
    TAKER,
}
