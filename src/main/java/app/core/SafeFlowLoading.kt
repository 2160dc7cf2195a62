/*
 * Emits the shared Loading object, cast to the collector's Outcome type parameters.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
suspend fun <ErrorType, SuccessType> FlowCollector<Outcome<ErrorType, SuccessType>>.loadingFlow() {
    emit(Outcome.Loading as Outcome<ErrorType, SuccessType>)
}
