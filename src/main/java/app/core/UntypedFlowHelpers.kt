package app.core

import kotlinx.coroutines.flow.FlowCollector

// emitSuccess and emitError for the collectors of untyped Outcome flows (FlowCollector<Any?>).

@JvmName("emitSuccessToAny")
suspend fun emitSuccess(collector: FlowCollector<Any?>, data: Any?) = collector.emit(Outcome.Success(data))

@JvmName("emitErrorToAny")
suspend fun emitError(collector: FlowCollector<Any?>, message: String?) =
    collector.emit(Outcome.Failure<Nothing>(ErrorMessages.orGenericError(message)))
