/*
 * Negates a boolean flow lazily: each collect hands upstream a wrapping collector that forwards
 * the opposite of every value downstream.
 */
package app.taldera.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the negation of every value of the upstream flow.
 */
class InvertedBooleanFlow(
    val isLoading: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) =
        isLoading.collect(InvertedBooleanCollector(collector))

    class InvertedBooleanCollector(
        val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        // Nothing is buffered, so each upstream emission suspends until downstream handles it.
        override suspend fun emit(value: Boolean) = collector.emit(!value)
    }

}
