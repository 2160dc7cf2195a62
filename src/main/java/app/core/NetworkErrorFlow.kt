package app.core

/** Emits the Failure of a request that did not get through: its [message], or the generic one. */
suspend fun <E, T> kotlinx.coroutines.flow.FlowCollector<Outcome<E, T>>.emitNetworkError(message: String?) =
    emit(Outcome.Failure(ErrorMessages.orGenericError(message)))
