package booleans

/** Null-safe Boolean tests. */
object NullableBooleans {
    fun isTrue(value: Boolean?): Boolean = value == true
}
