/*
 * Holds one trading pair's names, limits, prices and display settings as an immutable data class,
 * so equality, hashCode and copy cover all 24 properties.
 */
package app.coin

data class ZInstantCoinEntity(
    val pairId: Long,
    val tradePairName: String,
    val tradeCurrency: String,
    val quoteCurrency: String,
    val currencyName: String,
    val isCryptoToCrypto: Boolean,
    val isOTCTradeEnabled: Boolean,
    val iconSelectorNormal: String,
    val denominationCurrencyDisplayDecimalPlaces: Int,
    val tradeCurrencyDisplayDecimalPlaces: Int,
    val minimumTradeAmount: Double,
    val maximumTradeAmount: Double,
    val minSellQuantity: Double,
    val buyPrice: Double,
    val sellPrice: Double,
    val isNew: Boolean,
    val percentDiff: Double,
    val volume: Double,
    val tradeValue: Double,
    val tradeRateBefore24Hours: Double,
    val sequence: Int,
    val isQtLimitEnabled: Boolean,
    val qtLimitMinimumCircuitLimit: Double,
    val qtLimitMaximumCircuitLimit: Double
) {
    companion object {
        init {
            // Runs once when the companion object is initialized and builds a sample BTC-INR pair
            // with INR shown to 2 decimals and BTC to 8; the instance is not kept.
            ZInstantCoinEntity(
                164L, "BTC-INR", "BTC", "INR", "Bitcoin", true, true, "", 2, 8, 100.0, 500000.0, 2.337e-05,
                0.0, 0.0, true, 0.0, 0.0, 0.0, 0.0, 1, true, 10.0, 100.0
            )
        }
    }
}
