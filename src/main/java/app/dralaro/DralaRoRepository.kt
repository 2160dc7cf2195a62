package app.dralaro

import android.content.Context
import app.cash.sqldelight.coroutines.asFlow
import app.coin.ZInstantCoinEntity
import app.db.CoinDatabase
import app.log.DispatchingLambda
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow

/**
 * The quick trade coins on the device (the InstantCoin table): the price feed writes each quote
 * currency's coins with [updateCoins]; the screens watch them by quote currency or one pair.
 */
interface DralaRoRepository {
    val dao: CoinDatabase
    val logger: Logger

    /** Stores [coins], the latest figures of [quoteCurrency]'s pairs (a coin of another quote is skipped). */
    fun updateCoins(quoteCurrency: String, coins: List<ZInstantCoinEntity>)

    /** The coins quoted in [quoteCurrency], again after each change of the table. */
    fun coinsByQuoteCurrency(quoteCurrency: String): Flow<List<ZInstantCoinEntity>>

    /** The pair [coinCode]/[quoteCurrency], or null while it is not stored. */
    fun coin(coinCode: String, quoteCurrency: String): Flow<ZInstantCoinEntity?>

    /** The quote currencies of the stored coins. */
    fun quoteCurrencies(): Flow<List<String>>
}

/** [DralaRoRepository] on the app's [CoinDatabase]. */
class DralaRoRepositoryImpl(override val dao: CoinDatabase, log: Logger) : DralaRoRepository {

    override val logger = log.withTag(DralaRoRepository::class.simpleName ?: "")

    override fun updateCoins(quoteCurrency: String, coins: List<ZInstantCoinEntity>) {
        val own = coins.filter { it.quoteCurrency == quoteCurrency }
        // The transaction's body (each coin's insert, then the log line) is DispatchingLambda kind 1.
        dao.transaction { DispatchingLambda(1, own, this@DralaRoRepositoryImpl).invoke(this) }
    }

    override fun coinsByQuoteCurrency(quoteCurrency: String): Flow<List<ZInstantCoinEntity>> =
        CoinsByQuoteCurrencyFlow(dao.selectByQuoteCurrency(quoteCurrency).asFlow())

    override fun coin(coinCode: String, quoteCurrency: String): Flow<ZInstantCoinEntity?> =
        InstantCoinFlow(dao.selectByCoinCodeAndQuoteCurrency(coinCode, quoteCurrency).asFlow(), this, coinCode, quoteCurrency)

    override fun quoteCurrencies(): Flow<List<String>> = QuoteCurrenciesFlow(dao.selectQuoteCurrencies().asFlow())

    companion object {
        @Volatile private var instance: DralaRoRepositoryImpl? = null
        @Volatile private var owner: Context? = null

        /** The app's one repository, on the database file of [context]'s application (a new application opens its own). */
        @JvmStatic
        fun getInstance(context: Context): DralaRoRepositoryImpl = synchronized(this) {
            val app = context.applicationContext
            instance?.takeIf { owner === app } ?: DralaRoRepositoryImpl(CoinDatabase.open(app), Logger).also {
                instance = it
                owner = app
            }
        }
    }
}
