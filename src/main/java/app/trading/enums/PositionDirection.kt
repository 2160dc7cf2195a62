package app.trading.enums

/**
 * Position direction
 */
enum class PositionDirection {
    /**
     * Only two directions, so a when over them needs no else branch.
     */
    LONG,
    SHORT,
}
