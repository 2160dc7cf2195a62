package collectionutils

/** Formats a list for log lines: its items' toString() between brackets, comma separated, as List.toString does. */
object ListFormatting {
    @JvmStatic
    fun format(items: List<*>): String = items.joinToString(separator = ", ", prefix = "[", postfix = "]")
}
