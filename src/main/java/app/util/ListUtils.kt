package app.util

/** List helpers that the futures screens call through this object. */
object ListUtils {
    /** The element of [list] at [index], or null when the list has no such index. */
    @JvmStatic
    fun <T> elementOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}
