/*
 * Adapts an InstantCoin row to its entity: coinMapper takes the columns as the generated query
 * hands them over and forwards each one, in the same order and unchanged, to
 * createInstantCoinEntity.
 */
package app.coin

/**
 * The row mapper of the InstantCoin table (DralaRo.sq) as the generated queries call it: the 24
 * columns after the row id, in table order, become a [ZInstantCoinEntity] (flags stored as 0/1).
 */
object InstantCoinEntityFactory {
    @JvmStatic
    fun coinMapper(
        pairId: Long,
        tradePairName: String,
        tradeCurrency: String,
        quoteCurrency: String,
        currencyName: String,
        isCryptoToCrypto: Long,
        isOTCTradeEnabled: Long,
        iconSelectorNormal: String,
        denominationCurrencyDisplayDecimalPlaces: Long,
        tradeCurrencyDisplayDecimalPlaces: Long,
        minimumTradeAmount: Double,
        maximumTradeAmount: Double,
        minSellQuantity: Double,
        buyPrice: Double,
        sellPrice: Double,
        isNew: Long,
        percentDiff: Double,
        volume: Double,
        tradeValue: Double,
        tradeRateBefore24Hours: Double,
        sequence: Long,
        isQtLimitEnabled: Long,
        qtLimitMinimumCircuitLimit: Double,
        qtLimitMaximumCircuitLimit: Double,
    ): ZInstantCoinEntity = createInstantCoinEntity(
        pairId, tradePairName, tradeCurrency, quoteCurrency, currencyName, isCryptoToCrypto,
        isOTCTradeEnabled, iconSelectorNormal, denominationCurrencyDisplayDecimalPlaces,
        tradeCurrencyDisplayDecimalPlaces, minimumTradeAmount, maximumTradeAmount, minSellQuantity,
        buyPrice, sellPrice, isNew, percentDiff, volume, tradeValue, tradeRateBefore24Hours, sequence,
        isQtLimitEnabled, qtLimitMinimumCircuitLimit, qtLimitMaximumCircuitLimit,
    )
}
