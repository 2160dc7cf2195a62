package database

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the price update of one InstantCoin row (the UPDATE's ten parameters in their order: the
 * eight figures, then the pair's tradeCurrency and quoteCurrency of its WHERE clause).
 */
class InstantCoinUpdateBinder(
    private val buyPrice: Double,
    private val sellPrice: Double,
    private val isNew: Long,
    private val percentDiff: Double,
    private val volume: Double,
    private val tradeValue: Double,
    private val tradeRateBefore24Hours: Double,
    private val sequence: Long,
    private val tradeCurrency: String,
    private val quoteCurrency: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // The app's Android driver numbers parameters from 0 (see CoinDatabase.insertOrReplace).
        statement.bindDouble(0, buyPrice)
        statement.bindDouble(1, sellPrice)
        statement.bindLong(2, isNew)
        statement.bindDouble(3, percentDiff)
        statement.bindDouble(4, volume)
        statement.bindDouble(5, tradeValue)
        statement.bindDouble(6, tradeRateBefore24Hours)
        statement.bindLong(7, sequence)
        statement.bindString(8, tradeCurrency)
        statement.bindString(9, quoteCurrency)
    }
}
