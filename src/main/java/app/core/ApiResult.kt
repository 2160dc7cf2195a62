package app.core

/**
 * The result of an API call: its data, a failure that carries the call's error body, or an error that says
 * whether it should end the session. Like Outcome, the unused slots are Nothing, so one instance fits any pair.
 */
sealed interface ApiResult<out Error, out Success> {
    data class Success<out T>(val data: T) : ApiResult<Nothing, T>

    data class Failure<out E>(val error: E?, val message: String? = null) : ApiResult<E, Nothing>

    data class Error(
        val shouldLogout: Boolean,
        val message: String?,
        val reportableErrorMessage: String?
    ) : ApiResult<Nothing, Nothing>
}
