package common

/** Zero for a missing number. */
object NumberDefaults {
    fun intOrZero(value: Int?): Int = value ?: 0
    fun doubleOrZero(value: Double?): Double = value ?: 0.0
}
