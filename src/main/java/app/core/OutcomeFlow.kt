package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** An [Outcome] whose failures carry only their message (no error data). */
typealias OutcomeOf<T> = Outcome<Nothing, T>

/** An [OutcomeOf] flow: Loading, then what [body] emits; an exception of the body becomes a generic Failure. */
fun <T> outcomeFlow(body: suspend FlowCollector<OutcomeOf<T>>.() -> Unit): Flow<OutcomeOf<T>> = flow {
    loadingFlow()
    try {
        body()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        catchFlow(e)
    }
}
