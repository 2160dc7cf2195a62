/*
 * Turns a Flow of string queries into a Flow of string lists by running each query as it arrives.
 */
package app.dralaro

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every emitted query to the list of its current rows.
class QuoteCurrenciesFlow(
	private val upstream: Flow<Query<String>>
) : Flow<List<String>> {
	override suspend fun collect(collector: FlowCollector<List<String>>) {
		upstream.collect(
			collector = QuoteCurrenciesCollector(
				collector = collector
			)
		)
	}

	class QuoteCurrenciesCollector(
		private val collector: FlowCollector<List<String>>
	) : FlowCollector<Query<String>> {

		override suspend fun emit(query: Query<String>) {
			// Each query runs synchronously on the collector's coroutine.
			collector.emit(query.executeAsList())
		}

	}

}
