package app.common

/**
 * The state of one request of the futures position screens (a close, a TP/SL order, a margin
 * change): not started ([Empty]), running ([Loading]), done with its [Success.value], or failed
 * with the server's [Failure.message].
 */
sealed interface PairState<out T> {
    data object Empty : PairState<Nothing>
    data object Loading : PairState<Nothing>
    data class Success<out T>(val value: T) : PairState<T>
    data class Failure(val message: String) : PairState<Nothing>
}
