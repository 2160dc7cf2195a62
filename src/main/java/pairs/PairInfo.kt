package pairs

/**
 * One futures trading pair: its id ([pairId]) and [symbol] (e.g. "BTCUSDT"), the coin ([base])
 * and the currency it is priced in ([quote]); how the listing shows it ([title], [initial],
 * [iconUrl], the held [amount], whether it is a favourite ([isChecked]) and the decimals of its
 * listed price ([precision])); the decimals of its order prices and quantities ([pricePrecision],
 * [quantityPrecision]) and of its order book ([priceDecimals], [quantityDecimals]); its order
 * [tiers] (quantity and value limits), its maker and taker fees ([marketFee], [takerFee], in
 * percent) and whether its chart is shown ([isVisible]), the order book depths its socket offers ([depths])
 * and its chart page ([chartUrls]); the highest leverage its orders may take ([maxLeverage]).
 */
data class PairInfo(
    val pairId: String,
    val symbol: String,
    val base: String = "",
    val quote: String = "",
    val title: String = symbol,
    val initial: String = base.take(1),
    val iconUrl: String = "",
    val amount: String? = null,
    val isChecked: Boolean = false,
    val precision: Int = 2,
    val pricePrecision: Int = precision,
    val quantityPrecision: Int = 0,
    val priceDecimals: Int = pricePrecision,
    val quantityDecimals: Int = quantityPrecision,
    val tiers: List<PairTier> = emptyList(),
    val marketFee: Double? = null,
    val takerFee: Double? = null,
    val isVisible: Boolean = true,
    val depths: List<String> = emptyList(),
    val chartUrls: ChartUrls? = null,
    val maxLeverage: Int? = null,
) {
    /** The pair's chart page, under the name the pair screen reads it by. */
    val chart: ChartUrls? get() = chartUrls
}

/** The pair's TradingView chart page ([url], [darkUrl] in the dark theme; [code] is the same address as the pair screen loads it). */
data class ChartUrls(val url: String, val darkUrl: String? = null) {
    val code: String get() = url
}
