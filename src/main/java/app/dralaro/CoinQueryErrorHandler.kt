package app.dralaro

import app.coin.ZInstantCoinEntity
import kotlinx.coroutines.flow.FlowCollector

class CoinQueryErrorHandler(
    private val owner: DralaRoRepositoryImpl,
    private val coinCode: String,
    private val quoteCurrency: String
) {
    // Logs the failed lookup when the coin query flow fails
    suspend operator fun invoke(collector: FlowCollector<ZInstantCoinEntity?>, cause: Throwable) {
        // The cause is logged and null is emitted to the collector.
        owner.logger.e("Coin query failed for coinCode : $coinCode & quoteCurrency : $quoteCurrency, cause : $cause")
        collector.emit(null)
    }
}
