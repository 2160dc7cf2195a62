package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow whose [block] runs, and emits, each time it is collected (the repositories' builder). */
fun <T> buildFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)

/** [value], or false when it is null. */
fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false
