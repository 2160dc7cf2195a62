package text

/** Joins its parts into one string, each part as its toString() ("null" for a null part), as string templates do. */
object TextConcat {
    @JvmStatic
    fun concat(vararg parts: Any?): String = buildString { parts.forEach { append(it) } }
}
