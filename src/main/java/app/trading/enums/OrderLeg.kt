/*
 * Names the legs of an order: the primary, stop-loss and take-profit parts.
 */
package app.trading.enums

enum class OrderLeg {
    PRIMARY,
    STOP_LOSS,
    TAKE_PROFIT,
}
