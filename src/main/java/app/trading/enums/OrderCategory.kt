package app.trading.enums

/**
 * Order category for different order types
 *
 * Categories:
 * - ORDER: Regular order
 * - ORDER_TP: Take profit order
 * - ORDER_SL: Stop loss order
 * - ORDER_TP_SL: Combined take profit and stop loss order
 */
enum class OrderCategory {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal values.
     */
    ORDER,
    ORDER_TP,
    ORDER_SL,
    ORDER_TP_SL,
}
