package app.core.flow

import app.core.ErrorMessages
import kotlinx.coroutines.flow.FlowCollector

/** A String flow's success: the value goes to the collector. */
suspend fun FlowCollector<String>.emitSuccess(value: String) = emit(value)

/** A String flow's error: the flow ends with the message (the generic one when there is none). */
fun FlowCollector<String>.emitError(message: String?): Nothing =
    throw IllegalStateException(ErrorMessages.orGenericError(message))
