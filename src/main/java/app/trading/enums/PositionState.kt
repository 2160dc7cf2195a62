/*
 * Lifecycle states of a position: open, closed and liquidate.
 */
package app.trading.enums

/**
 * Position state
 */
enum class PositionState {
    OPEN,
    CLOSED,
    LIQUIDATE,
}
