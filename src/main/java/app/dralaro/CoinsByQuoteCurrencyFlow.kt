/*
 * Adapts a Flow of SQLDelight queries into a Flow of row lists by wrapping the downstream
 * collector in an adapter that runs each query.
 */
package app.dralaro

import app.cash.sqldelight.Query
import app.coin.ZInstantCoinEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every emitted query to the list of its current rows.
class CoinsByQuoteCurrencyFlow(
	private val upstream: Flow<Query<ZInstantCoinEntity>>
) : Flow<List<ZInstantCoinEntity>> {

	/**
	 * Every collect starts a new collection of upstream, and no query runs until then.
	 */
	override suspend fun collect(collector: FlowCollector<List<ZInstantCoinEntity>>) {
		upstream.collect(
			collector = CoinsByQuoteCurrencyCollector(
				collector = collector
			)
		)
	}

	class CoinsByQuoteCurrencyCollector(
		private val collector: FlowCollector<List<ZInstantCoinEntity>>
	) : FlowCollector<Query<ZInstantCoinEntity>> {

		override suspend fun emit(query: Query<ZInstantCoinEntity>) {
			// executeAsList runs the query right away, inside the collecting coroutine.
			collector.emit(query.executeAsList())
		}

	}
}
