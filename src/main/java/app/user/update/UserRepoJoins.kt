package app.user.update

import network.NetResult

/** A reply through [transform] to [onSuccess], or the failure's message to [onFailure]. */
inline fun <T, R> NetResult<T>.processResponse(transform: (T) -> R, onSuccess: (R) -> Unit, onFailure: (String) -> Unit) {
    when (this) {
        is NetResult.Success -> onSuccess(transform(value))
        is NetResult.Failure -> onFailure(error.message)
    }
}
