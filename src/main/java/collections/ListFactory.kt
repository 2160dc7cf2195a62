package collections

/** Lists built from arrays. */
object ListFactory {
    fun <T> fromArray(items: Array<T>): List<T> = items.toList()
}
