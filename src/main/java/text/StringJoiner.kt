package text

/** Starts a StringBuilder with two parts joined, for the caller to append more. */
object StringJoiner {
    @JvmStatic
    fun concat(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
}
