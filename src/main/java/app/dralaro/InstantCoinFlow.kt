/*
 * Turns each emitted query into at most one coin entity, emitting null with a log line when the
 * lookup fails, so collectors never see the exception.
 */
package app.dralaro

import app.cash.sqldelight.Query
import app.coin.ZInstantCoinEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstantCoinFlow(
    private val upstream: Flow<Query<ZInstantCoinEntity>>,
    private val dao: DralaRoRepositoryImpl,
    private val coinCode: String,
    private val quoteCurrency: String
) : Flow<ZInstantCoinEntity?> {
    override suspend fun collect(collector: FlowCollector<ZInstantCoinEntity?>) {
        upstream.collect { query ->
            val entity: ZInstantCoinEntity? = try {
                // executeAsOne throws unless exactly one row matches; that case, like any other
                // Exception, becomes null.
                query.executeAsOne()
            } catch (e: Exception) {
                dao.logger.e("Unable to find any entry by coinCode : $coinCode & quoteCurrency : $quoteCurrency, cause : $e")
                null
            }
            collector.emit(entity)
        }
    }
}
