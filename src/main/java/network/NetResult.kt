package network

/** A call's outcome: the parsed reply ([Success.value]) or why there is none ([Failure.error]). */
sealed interface NetResult<out T> {
    data class Success<out T>(val value: T) : NetResult<T>
    data class Failure(val error: NetError) : NetResult<Nothing>
}
