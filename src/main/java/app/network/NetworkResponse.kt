package app.network

/** A request's reply as the quick-trade favourites read it: the reply's [Success.body], or the error's [Failure.body]. */
sealed interface NetworkResponse<out T, out E> {
    data class Success<out T>(val body: T) : NetworkResponse<T, Nothing>
    data class Failure<out E>(val body: E) : NetworkResponse<Nothing, E>
}
