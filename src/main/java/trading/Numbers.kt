package trading

/** Number conversions of the trade forms. */
object Numbers {
    /** [value] as an Int, 0 when it is null. */
    @JvmStatic
    fun asInt(value: Number?): Int = value?.toInt() ?: 0
}
