package app.core

/**
 * Checks what the user types into an amount field: digits with at most one decimal point and at
 * most `precision` digits after it (no point at all when precision is 0). A partial entry such as
 * "12." or ".5" passes, so the field can be typed into one key at a time.
 */
object AmountMatcher {

    @JvmStatic
    fun matches(precision: Int, text: String): Boolean {
        val pattern = if (precision <= 0) "\\d*" else "\\d*(\\.\\d{0,$precision})?"
        return text.matches(Regex(pattern))
    }

    /** [matches], under the name the margin field uses. */
    @JvmStatic
    fun isValid(precision: Int, text: String): Boolean = matches(precision, text)
}
