/*
 * Builds a ZInstantCoinEntity from raw Long and Double values, turning flag values into Booleans
 * and count values into Ints, and passes every other value through unchanged.
 */
package app.coin

/**
 * Parameter order matches the entity constructor, so the positional arguments below stay aligned,
 * and named arguments are used only for the four flags.
 */
fun createInstantCoinEntity(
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
        qtLimitMaximumCircuitLimit: Double
    ): ZInstantCoinEntity {
        // A flag is true only for exactly 1L, so 0L, 2L or -1L all give false. toInt keeps the low
        // 32 bits, so a sequence of 4294967297L becomes 1 rather than failing.
        return ZInstantCoinEntity(
            pairId,
            tradePairName,
            tradeCurrency,
            quoteCurrency,
            currencyName,
            isCryptoToCrypto = isCryptoToCrypto == 1L,
            isOTCTradeEnabled = isOTCTradeEnabled == 1L,
            iconSelectorNormal,
            denominationCurrencyDisplayDecimalPlaces.toInt(),
            tradeCurrencyDisplayDecimalPlaces.toInt(),
            minimumTradeAmount,
            maximumTradeAmount,
            minSellQuantity,
            buyPrice,
            sellPrice,
            isNew = isNew == 1L,
            percentDiff,
            volume,
            tradeValue,
            tradeRateBefore24Hours,
            sequence.toInt(),
            isQtLimitEnabled = isQtLimitEnabled == 1L,
            qtLimitMinimumCircuitLimit,
            qtLimitMaximumCircuitLimit
        )
    }
