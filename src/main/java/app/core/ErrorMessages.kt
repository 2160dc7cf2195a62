package app.core

object ErrorMessages {
    const val GenericError = "An error has occurred, please try again."
    /**
     * Null, empty or whitespace-only text becomes the generic message.
     */
    fun String?.orGenericError(): String =
        if (this.isNullOrBlank()) GenericError else this

    /** The server's error [text], or the generic message when it has none. */
    @JvmName("orGenericErrorOf")
    fun orGenericError(text: String?): String = text.orGenericError()

    /** The server's message [text], or the generic message when it has none. */
    fun orDefault(text: String?): String = text.orGenericError()
}
