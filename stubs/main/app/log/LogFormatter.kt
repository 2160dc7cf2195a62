// Stand-in for the MoEngage cards SDK's string concatenation helper (not served here).
package app.log

object LogFormatter {
    @JvmStatic
    fun concat(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()

    /** The parts one after another, as one message (Twitter Kit's log lines). */
    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
