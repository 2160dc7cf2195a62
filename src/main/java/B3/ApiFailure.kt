package B3

/** A failed Tax Node API call: [message] is what the user is shown. */
class ApiFailure(override val message: String, cause: Throwable? = null) : Exception(message, cause)
