/*
 * Runs body directly on the same collector and adds no catching or emissions of its own.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

suspend fun <ErrorType, SuccessType> FlowCollector<Outcome<ErrorType, SuccessType>>.safeFlowBody(body: suspend FlowCollector<Outcome<ErrorType, SuccessType>>.() -> Unit) {
    body()
}
