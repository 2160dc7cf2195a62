package common

/** The quick-trade order form's mode: a market or a limit order. */
sealed class OrderMode {
    object Market : OrderMode()
    object Limit : OrderMode()
}
