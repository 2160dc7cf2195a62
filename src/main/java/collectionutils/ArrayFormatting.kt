package collectionutils

/** The text form of an argument array, for logs: "[a, b, c]". */
object ArrayFormatting {
    fun format(array: Array<Any?>): String = array.contentToString()
}
