package uistate

/** A load's state: not asked for ([Idle]), running ([Loading]), its [Success.data] or its [Error.message]. */
sealed interface ResultState<out T> {
    data object Idle : ResultState<Nothing>
    data object Loading : ResultState<Nothing>
    data class Success<out T>(val data: T) : ResultState<T>
    data class Error(val message: String) : ResultState<Nothing>
}
