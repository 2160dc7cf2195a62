package numbers

/** The listing's number reads: a price field as a Double (null stays null). */
object NumberConversions {
    fun toDouble(value: Number?): Double? = value?.toDouble()
}
