/*
 * Fills an InstantCoin insert's 24 parameters in the column order of CoinDatabase's INSERT_SQL, so
 * it can be passed wherever a statement binder function is expected. The row id is not bound,
 * because the table assigns it. Flags arrive already as Long values, and the two Int fields are
 * widened to Long.
 */
package app.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the insert of one InstantCoin row: the table's 24 columns in their order, flags as 1 or 0.
 */
class InstantCoinInsertBinder(
    private val pairId: Long,
    private val tradePairName: String,
    private val tradeCurrency: String,
    private val quoteCurrency: String,
    private val currencyName: String,
    private val isCryptoToCrypto: Long,
    private val isOTCTradeEnabled: Long,
    private val iconSelectorNormal: String,
    private val denominationCurrencyDisplayDecimalPlaces: Int,
    private val tradeCurrencyDisplayDecimalPlaces: Int,
    private val minimumTradeAmount: Double,
    private val maximumTradeAmount: Double,
    private val minSellQuantity: Double,
    private val buyPrice: Double,
    private val sellPrice: Double,
    private val isNew: Long,
    private val percentDiff: Double,
    private val volume: Double,
    private val tradeValue: Double,
    private val tradeRateBefore24Hours: Double,
    private val sequence: Int,
    private val isQtLimitEnabled: Long,
    private val qtLimitMinimumCircuitLimit: Double,
    private val qtLimitMaximumCircuitLimit: Double,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Index n binds the n-th column that the insert lists, so index 0 is pairId and index 23 is
     * qtLimitMaximumCircuitLimit. Reordering these calls would store values under the wrong
     * columns.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // The app's Android driver numbers parameters from 0 (see CoinDatabase.insertOrReplace).
        statement.bindLong(0, pairId)
        statement.bindString(1, tradePairName)
        statement.bindString(2, tradeCurrency)
        statement.bindString(3, quoteCurrency)
        statement.bindString(4, currencyName)
        // The flags are bound as the Long they were given, so the caller decides their values.
        statement.bindLong(5, isCryptoToCrypto)
        statement.bindLong(6, isOTCTradeEnabled)
        statement.bindString(7, iconSelectorNormal)
        // Decimal place counts are Int fields, widened to Long for bindLong.
        statement.bindLong(8, denominationCurrencyDisplayDecimalPlaces.toLong())
        statement.bindLong(9, tradeCurrencyDisplayDecimalPlaces.toLong())
        statement.bindDouble(10, minimumTradeAmount)
        statement.bindDouble(11, maximumTradeAmount)
        statement.bindDouble(12, minSellQuantity)
        statement.bindDouble(13, buyPrice)
        statement.bindDouble(14, sellPrice)
        statement.bindLong(15, isNew)
        statement.bindDouble(16, percentDiff)
        statement.bindDouble(17, volume)
        statement.bindDouble(18, tradeValue)
        statement.bindDouble(19, tradeRateBefore24Hours)
        // The sequence is widened the same way as the decimal place counts.
        statement.bindLong(20, sequence.toLong())
        statement.bindLong(21, isQtLimitEnabled)
        statement.bindDouble(22, qtLimitMinimumCircuitLimit)
        statement.bindDouble(23, qtLimitMaximumCircuitLimit)
    }
}
