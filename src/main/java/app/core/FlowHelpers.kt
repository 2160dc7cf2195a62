package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Flow helpers of the repositories: emit an [Outcome] success or failure on a collector (as an
 * extension, or with the collector as first argument), and [FlowHelpers]' Outcome flows that start
 * with Loading and turn an exception of their body into a generic Failure.
 */
suspend fun <E, T> FlowCollector<Outcome<E, T>>.emitSuccess(data: T) = emit(Outcome.Success(data))

@JvmName("emitSuccessTo")
suspend fun <E, T> emitSuccess(collector: FlowCollector<Outcome<E, T>>, data: T) = collector.emitSuccess(data)

suspend fun <E, T> FlowCollector<Outcome<E, T>>.emitFailure(message: String?, errorData: E? = null) =
    emit(Outcome.Failure(ErrorMessages.orGenericError(message), errorData))

suspend fun <E, T> emitError(collector: FlowCollector<Outcome<E, T>>, message: String?) = collector.emitFailure(message)

/** A missing Boolean counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

object FlowHelpers {

    /** An Outcome flow: Loading, then what [body] emits; an exception becomes a generic Failure. */
    fun create(body: suspend FlowCollector<Outcome<Any?, Any?>>.() -> Unit): Flow<Outcome<Any?, Any?>> = flow {
        loadingFlow()
        try {
            body()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            catchFlow(e)
        }
    }

    /** The same flow as [create], typed as the callers' `Flow<Any>`. */
    fun resultFlow(body: suspend FlowCollector<Outcome<Any?, Any?>>.() -> Unit): Flow<Any> = create(body)

    /** A call's failure as an ApiResult: its message as the error and the message. */
    fun failureOf(error: network.NetError): ApiResult<String, Nothing> = ApiResult.Failure(error.message, error.message)

    suspend fun <E, T> emitSuccess(collector: FlowCollector<Outcome<E, T>>, data: T) = collector.emitSuccess(data)

    suspend fun <E, T> emitError(collector: FlowCollector<Outcome<E, T>>, message: String?, errorData: E?) =
        collector.emitFailure(message, errorData)
}
