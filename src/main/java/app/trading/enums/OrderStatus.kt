package app.trading.enums

/**
 * Order status
 */
enum class OrderStatus {
    /**
     * Reordering constants changes their ordinals and compareTo results.
     */
    NEW,
    PARTIALLY_FILLED,
    FILLED,
    CANCELED,
    REJECTED,
    EXPIRED,
    WAITING,

    /** The order list's status of an order not yet filled or cancelled, as its summary sheet reads it. */
    Open,
}
