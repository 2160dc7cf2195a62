package jalterel.usecase

import app.core.ApiResult
import app.core.ErrorMessages
import app.core.Outcome
import app.jalterel.QtTradeData
import app.jalterel.QtTradeError
import app.jalterel.repo.QtRepoImpl
import app.jalterel.repo.QtRepository
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.FlowCollector
import me.FeeItem

// The quick-trade use case's pieces call the logger, the repository and the flow helpers with
// their own argument names and result cases; these adapt them to what the build has.

/** A debug line, as the use case's pieces write it (`logger.d(message = ...)`). */
fun Logger.d(message: String) = d(messageString = message)

/** An error line, as the use case's pieces write it (`logger.e(message = ...)`). */
fun Logger.e(message: String) = e(messageString = message)

fun Logger.debug(message: String) = d(messageString = message)

fun Logger.error(message: String, cause: Throwable? = null) = e(messageString = message, throwable = cause)

/** A request's result as the market fee summary and the market order read it: data, or a failure with its message. */
sealed interface QtCallResult<out E, out T> {
    data class Success<out T>(val data: T) : QtCallResult<Nothing, T>
    data class Failure<out E>(val error: E?, val message: String) : QtCallResult<E, Nothing>
}

/** The fee lookup's result as the limit fee summary reads it: the fees, or the error of a request that failed. */
sealed interface QtFeeResult<out T> {
    data class Success<out T>(val data: T) : QtFeeResult<T>
    data class Error(val message: String?) : QtFeeResult<Nothing>
}

private fun ApiResult<String, *>.failureText(): String = when (this) {
    is ApiResult.Failure -> ErrorMessages.orGenericError(message ?: error)
    is ApiResult.Error -> ErrorMessages.orGenericError(message)
    is ApiResult.Success -> ""
}

/** The pair's fees (pair key "BTC-INR") for [side] and [orderType], as the market fee summary asks for them. */
suspend fun QtRepoImpl.fetchJalteRelCoins(pairKey: String, side: OrderSide, orderType: OrderType): QtCallResult<String, List<FeeItem>> =
    when (val result = fetchJalteRelCoins(pairKey, side, orderType)) {
        is ApiResult.Success -> QtCallResult.Success(result.data)
        else -> QtCallResult.Failure(null, result.failureText())
    }

/** The pair's fees ([symbol] "BTC-INR") for [type] and [orderType], as the limit fee summary asks for them. */
suspend fun QtRepository.fetchJalteRelCoins(symbol: String, type: OrderSide, orderType: OrderType): QtFeeResult<List<FeeItem>> =
    when (val result = fetchJalteRelCoins(symbol, type, orderType)) {
        is ApiResult.Success -> QtFeeResult.Success(result.data)
        else -> QtFeeResult.Error(result.failureText())
    }

/**
 * Places an order of [quantity] coins of [pairBase]/[pairQuote] at [orderPrice]; [amount] is what a
 * market buy may pay (0 on a sell).
 */
suspend fun QtRepoImpl.estimateJalteRel(
    pairBase: String,
    pairQuote: String,
    side: OrderSide,
    quantity: Double,
    orderPrice: Double,
    orderType: OrderType,
    amount: Double,
): QtCallResult<QtTradeError, QtTradeData> =
    when (val result = estimateJalteRel(pairBase, pairQuote, side, quantity, orderPrice, orderType, amount)) {
        is ApiResult.Success -> QtCallResult.Success(result.data)
        is ApiResult.Failure -> QtCallResult.Failure(result.error, ErrorMessages.orGenericError(result.message))
        is ApiResult.Error -> QtCallResult.Failure(null, ErrorMessages.orGenericError(result.message))
    }

/**
 * A failure with its payload, as the market order emits it: the collector's error type is a
 * message, so the payload ([data]) travels as the failure's debug text.
 */
suspend fun <E, T> FlowCollector<Outcome<E, T>>.emitFailure(message: String?, data: Any?) =
    emit(Outcome.Failure(ErrorMessages.orGenericError(message), debugError = data?.toString()))
