package app.core

/**
 * Loading and Failure fill unused slots with Nothing, so covariance lets one instance serve as any
 * Outcome.
 */
sealed interface Outcome<out Error, out Success> {
    object Loading : Outcome<Nothing, Nothing>
    data class Success<T>(val data: T) : Outcome<Nothing, T>
    data class Failure<out Error>(
        val message: String,
        val errorData: Error? = null,
        val debugError: String? = null
    ) : Outcome<Error, Nothing> {
        /**
         * Prints as "Error(...)", not "Failure(...)".
         */
        override fun toString(): String =
            "Error(message=$message, errorData=$errorData, debugError=$debugError)"
    }
}
