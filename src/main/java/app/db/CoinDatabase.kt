package app.db

import android.content.Context
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.coin.ZInstantCoinEntity
import app.db.entity.InstantCoinQueries
import app.dralaro.CoinMapperFunction2

/**
 * The quick trade coin database (SQLDelight 2, file DralaRo.sq): one table, InstantCoin, of the
 * quick trade pairs with their latest market figures. [instantCoinQueries] holds the generated
 * selects; the writes and the quote-currency select live here, on the same driver, and tell the
 * InstantCoin listeners (the queries' flows) after each change.
 */
class CoinDatabase(driver: SqlDriver) : TransacterImpl(driver) {

    /** The generated selects; they number their parameters from 1, see [OneBasedBinds]. */
    val instantCoinQueries = InstantCoinQueries(OneBasedBinds(driver))

    /** Stores [coin], replacing the stored row of the same pair. */
    fun insertOrReplace(coin: ZInstantCoinEntity) {
        driver.execute(INSERT_ID, INSERT_SQL, 24) {
            bindLong(0, coin.pairId)
            bindString(1, coin.tradePairName)
            bindString(2, coin.tradeCurrency)
            bindString(3, coin.quoteCurrency)
            bindString(4, coin.currencyName)
            bindBoolean(5, coin.isCryptoToCrypto)
            bindBoolean(6, coin.isOTCTradeEnabled)
            bindString(7, coin.iconSelectorNormal)
            bindLong(8, coin.denominationCurrencyDisplayDecimalPlaces.toLong())
            bindLong(9, coin.tradeCurrencyDisplayDecimalPlaces.toLong())
            bindDouble(10, coin.minimumTradeAmount)
            bindDouble(11, coin.maximumTradeAmount)
            bindDouble(12, coin.minSellQuantity)
            bindDouble(13, coin.buyPrice)
            bindDouble(14, coin.sellPrice)
            bindBoolean(15, coin.isNew)
            bindDouble(16, coin.percentDiff)
            bindDouble(17, coin.volume)
            bindDouble(18, coin.tradeValue)
            bindDouble(19, coin.tradeRateBefore24Hours)
            bindLong(20, coin.sequence.toLong())
            bindBoolean(21, coin.isQtLimitEnabled)
            bindDouble(22, coin.qtLimitMinimumCircuitLimit)
            bindDouble(23, coin.qtLimitMaximumCircuitLimit)
        }
        notifyQueries(INSERT_ID) { emit -> emit(TABLE) }
    }

    /** The writes by statement text (the price feed's row updates, ActionLambda kind 0). */
    val helper = Helper()

    inner class Helper {
        /** Runs the write [sql] (its parameters bound by [binders]) as statement [identifier]. */
        fun executeUpdate(identifier: Int, sql: String, binders: SqlPreparedStatement.() -> Unit) {
            driver.execute(identifier, sql, sql.count { it == '?' }, binders)
        }
    }

    /** Tells the listeners of the tables that [tables] names that statement [identifier] changed them. */
    fun notifyChange(identifier: Int, tables: ((String) -> Unit) -> Unit) {
        notifyQueries(identifier, tables)
    }

    /** Empties the table. */
    fun deleteAll() {
        driver.execute(DELETE_ID, "DELETE FROM InstantCoin", 0)
        notifyQueries(DELETE_ID) { emit -> emit(TABLE) }
    }

    /** The quote currencies of the stored pairs, in the order they were first stored. */
    fun selectQuoteCurrencies(): Query<String> = Query(
        SELECT_QUOTES_ID, arrayOf(TABLE), driver, "DralaRo.sq", "selectQuoteCurrencies",
        "SELECT quoteCurrency FROM InstantCoin GROUP BY quoteCurrency ORDER BY MIN(id)",
    ) { cursor -> cursor.getString(0)!! }

    /** The coins quoted in [quoteCurrency]. */
    fun selectByQuoteCurrency(quoteCurrency: String): Query<ZInstantCoinEntity> =
        instantCoinQueries.SelectByQuoteCurrency(quoteCurrency, ::mapRow)

    /** The coin [tradeCurrency] quoted in [quoteCurrency]. */
    fun selectByCoinCodeAndQuoteCurrency(tradeCurrency: String, quoteCurrency: String): Query<ZInstantCoinEntity> =
        instantCoinQueries.SelectByCoinCodeAndQuoteCurrency(tradeCurrency, quoteCurrency, ::mapRow)

    /** The table's schema: created on a new database file; version 1 has nothing to migrate. */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            driver.execute(null, CREATE_SQL, 0)
            return QueryResult.Unit
        }

        override fun migrate(
            driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }

    companion object {
        const val TABLE = "InstantCoin"
        const val FILE_NAME = "dralaro.db"
        private const val INSERT_ID = -1845773916
        private const val DELETE_ID = 1450374781
        private const val SELECT_QUOTES_ID = 1187410232

        private val COLUMNS = listOf(
            "pairId", "tradePairName", "tradeCurrency", "quoteCurrency", "currencyName", "isCryptoToCrypto",
            "isOTCTradeEnabled", "iconSelectorNormal", "denominationCurrencyDisplayDecimalPlaces",
            "tradeCurrencyDisplayDecimalPlaces", "minimumTradeAmount", "maximumTradeAmount", "minSellQuantity",
            "buyPrice", "sellPrice", "isNew", "percentDiff", "volume", "tradeValue", "tradeRateBefore24Hours",
            "sequence", "isQtLimitEnabled", "qtLimitMinimumCircuitLimit", "qtLimitMaximumCircuitLimit",
        )
        private val TEXT_COLUMNS = setOf("tradePairName", "tradeCurrency", "quoteCurrency", "currencyName", "iconSelectorNormal")
        private val REAL_COLUMNS = setOf(
            "minimumTradeAmount", "maximumTradeAmount", "minSellQuantity", "buyPrice", "sellPrice", "percentDiff",
            "volume", "tradeValue", "tradeRateBefore24Hours", "qtLimitMinimumCircuitLimit", "qtLimitMaximumCircuitLimit",
        )

        private val CREATE_SQL = "CREATE TABLE IF NOT EXISTS InstantCoin (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
            COLUMNS.joinToString(",\n") { name ->
                val type = when (name) {
                    in TEXT_COLUMNS -> "TEXT"
                    in REAL_COLUMNS -> "REAL"
                    else -> "INTEGER"
                }
                "    $name $type NOT NULL" + if (name == "pairId") " UNIQUE" else ""
            } + "\n)"

        private val INSERT_SQL = "INSERT OR REPLACE INTO InstantCoin (${COLUMNS.joinToString()}) VALUES (" +
            COLUMNS.joinToString { "?" } + ")"

        /** One row of `SELECT *`: the row id, then the 24 columns in table order. */
        private fun mapRow(cursor: SqlCursor): ZInstantCoinEntity = CoinMapperFunction2.coinMapper(
            cursor.getLong(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!, cursor.getString(3)!!,
            cursor.getString(4)!!, cursor.getString(5)!!, cursor.getLong(6)!!, cursor.getLong(7)!!,
            cursor.getString(8)!!, cursor.getLong(9)!!, cursor.getLong(10)!!, cursor.getDouble(11)!!,
            cursor.getDouble(12)!!, cursor.getDouble(13)!!, cursor.getDouble(14)!!, cursor.getDouble(15)!!,
            cursor.getLong(16)!!, cursor.getDouble(17)!!, cursor.getDouble(18)!!, cursor.getDouble(19)!!,
            cursor.getDouble(20)!!, cursor.getLong(21)!!, cursor.getLong(22)!!, cursor.getDouble(23)!!,
            cursor.getDouble(24)!!,
        )

        /** The app's coin database in its file on the device. */
        @JvmStatic
        fun open(context: Context): CoinDatabase =
            CoinDatabase(AndroidSqliteDriver(Schema, context.applicationContext, FILE_NAME))
    }
}

/**
 * The driver as the generated [InstantCoinQueries] use it: their binders number the parameters
 * from 1 (SQLDelight 1's convention), the runtime's statements from 0, so each index is shifted
 * on its way through. Everything else goes to [driver] unchanged (the same listeners and file).
 */
private class OneBasedBinds(private val driver: SqlDriver) : SqlDriver by driver {
    override fun <R> executeQuery(
        identifier: Int?, sql: String, mapper: (SqlCursor) -> QueryResult<R>, parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> = driver.executeQuery(identifier, sql, mapper, parameters, binders?.let { bind -> { bind(Shifted(this)) } })

    private class Shifted(private val statement: SqlPreparedStatement) : SqlPreparedStatement {
        override fun bindBytes(index: Int, bytes: ByteArray?) = statement.bindBytes(index - 1, bytes)
        override fun bindLong(index: Int, long: Long?) = statement.bindLong(index - 1, long)
        override fun bindDouble(index: Int, double: Double?) = statement.bindDouble(index - 1, double)
        override fun bindString(index: Int, string: String?) = statement.bindString(index - 1, string)
        override fun bindBoolean(index: Int, boolean: Boolean?) = statement.bindBoolean(index - 1, boolean)
    }
}
