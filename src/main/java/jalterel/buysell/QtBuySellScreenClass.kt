package jalterel.buysell

/**
 * The quick-trade screen as its analytics events name it (the composable of the same name shows it):
 * the pair's coin and currency and the side chosen, sent with every event the screen reports.
 */
class QtBuySellScreen(val coin: String, val currency: String, val side: String) {
    val eventProperties: Map<String, Any?>
        get() = mapOf("coin_name" to coin, "currency" to currency, "type" to side)
}
