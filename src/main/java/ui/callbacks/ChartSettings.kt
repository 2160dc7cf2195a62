package ui.callbacks

/**
 * The failure of a quick-trade API call (the error side of its ApiResult): the exception that
 * ended it and, when the server answered, the HTTP [statusCode], the user-facing [errorMessage],
 * the error envelope's data ([firebaseErrorCode], of type [T]) and its message ([details]).
 * A failure without a response (no connection, an unreadable body) carries only [throwable].
 */
data class ChartSettings<T>(
    val throwable: Throwable? = null,
    val statusCode: Int? = null,
    val errorMessage: String? = null,
    val firebaseErrorCode: T? = null,
    val details: String = "",
)
