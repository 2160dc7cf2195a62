package jalterel.usecase

/**
 * The state the quick-trade buy/sell use case publishes: whether the pair data is being fetched
 * ([isFetching], [isLoading]) or failed ([error]), the traded pair ([pairInfo]) and its live
 * prices ([pairPrices]), whether quick trade is open and its top coins ([config]) and whether the
 * pair can be traded now ([tradeStatus]).
 */
data class QtBuySellState(
    val isFetching: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val pairInfo: PairInfo? = null,
    val pairPrices: PairPrices? = null,
    val config: QtConfig? = null,
    val tradeStatus: TradeStatus = TradeStatus(),
) {

    /**
     * One quick-trade pair: the coin ([coinCode], shown as [baseSymbol]) priced in [quoteCurrency]
     * ([quoteSymbol]); the order limits [minimum] and [maximum] (in the quote currency); the
     * decimals that amounts ([amountScale]) and quantities ([quantityScale]) are shown with, and
     * the price decimals of each side ([buyPrecision], [sellPrecision]); the decimals of the
     * transaction sheet for a buy ([decimals]) and a sell ([maxDecimals]). [isComplete] and
     * [isPaymentUpdated] tell whether the pair's data is complete and the user's payment details
     * are up to date. A market order takes [minMarketOrder] to [maxMarketOrder] of [marketCurrency], a
     * limit order at least [minLimitOrder] of [limitCurrency].
     */
    data class PairInfo(
        val id: Long? = null,
        val name: String? = null,
        val pairName: String? = null,
        val coinCode: String = "",
        val quoteCurrency: String = "",
        val baseSymbol: String? = null,
        val quoteSymbol: String? = null,
        val minimum: Double? = null,
        val maximum: Double? = null,
        val amountScale: Int = 0,
        val quantityScale: Int = 0,
        val buyPrecision: Int? = null,
        val sellPrecision: Int? = null,
        val decimals: Int = 0,
        val maxDecimals: Int = 0,
        val isComplete: Boolean? = null,
        val isPaymentUpdated: Boolean? = null,
        val minMarketOrder: Double? = null,
        val maxMarketOrder: Double? = null,
        val marketCurrency: String? = null,
        val minLimitOrder: Double? = null,
        val limitCurrency: String? = null,
    )

    /** The pair's live prices: what a buy pays, what a sell gets and the last traded price. */
    data class PairPrices(
        val buyPrice: Double,
        val sellPrice: Double,
        val lastPrice: Double,
    ) {
        /** The buy price, as the limit screens read it. */
        val buy: Double get() = buyPrice

        /** The sell price, as the limit screens read it. */
        val sell: Double get() = sellPrice
    }

    /**
     * The user's balance for the pair: what is [available] to sell, and the largest amount
     * ([maxAmount], quote currency) and quantity ([maxQuantity], coin) an order may take.
     */
    data class BalanceInfo(
        val available: Double? = null,
        val maxAmount: Double? = null,
        val maxQuantity: Double? = null,
    )
}
