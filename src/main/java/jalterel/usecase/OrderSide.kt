package jalterel.usecase

/**
 * The side of an order as the quick-trade use case and the order requests send it: its [name]
 * ("BUY", "SELL") is the side field of a request.
 */
enum class OrderSide {
    BUY,
    SELL;

    /** The side as the fee cache keys and requests write it ("BUY", "SELL"). */
    val value: String get() = name
}
