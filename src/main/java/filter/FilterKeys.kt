package filter

/**
 * Used as a HashMap key and compared with ==, so implementations need consistent equals and
 * hashCode.
 */
interface FilterKeys {
    fun getKeyName(): String // A method to get the key name
    fun getFilterType(): FilterType
    val title: String
}
