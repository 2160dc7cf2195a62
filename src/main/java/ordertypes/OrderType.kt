package ordertypes

/** The quick-trade screen's order type, as its "type" intent extra names it ([value]). */
enum class OrderType(val value: String) {
    Market("market"),
    Limit("limit"),
}
