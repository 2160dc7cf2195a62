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

    /**
     * Outcome.Failure(...) and Outcome.Success(...) as the one-argument [OutcomeOf] callers write
     * them: through a type alias a nested class cannot be named, but the companion's members can.
     */
    companion object {
        @Suppress("FunctionName")
        fun Failure(message: String): Outcome<Nothing, Nothing> = Outcome.Failure<Nothing>(message)

        @Suppress("FunctionName")
        fun <T> Success(data: T): Outcome<Nothing, T> = Outcome.Success(data)
    }
}
