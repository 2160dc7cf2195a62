package app.trading.enums

/**
 * View mode
 *
 * - ORDER_FORM: Showing the order form
 * - POSITION: Showing positions
 */
enum class TradeView {
    /**
     * Adding a view breaks exhaustive when expressions over TradeView.
     */
    ORDER_FORM,
    POSITION,
}
