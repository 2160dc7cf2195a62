/*
 * Turns a caught throwable into one emitted Failure that carries the generic message, with the
 * throwable's message kept only as debugError.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
suspend fun <ErrorType, SuccessType> FlowCollector<Outcome<ErrorType, SuccessType>>.catchFlow(e: Throwable) {
    emit(
        Outcome.Failure<ErrorType>(
            ErrorMessages.GenericError,
            debugError = e.message
        ) as Outcome<ErrorType, SuccessType>
    )
}
