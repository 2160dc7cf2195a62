package app.core

/** Formats a rejection reason for the verification sheet: trimmed, first letter upper case, a dash when none. */
object CloseCallback {
    fun format(reason: String): String =
        reason.trim().replaceFirstChar { it.uppercaseChar() }.ifEmpty { "-" }
}
