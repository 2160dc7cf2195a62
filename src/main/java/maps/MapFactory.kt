package maps

/** Small mutable maps for analytics properties, built from key/value pairs in the order given. */
object MapFactory {
    @JvmStatic
    fun of(key1: String, value1: String?, key2: String, value2: String?): MutableMap<String, String?> =
        linkedMapOf(key1 to value1, key2 to value2)

    /** A map of the one property [key] = [value] (the send screen's analytics events). */
    @JvmStatic
    fun singleEntryMap(key: String, value: Any?): MutableMap<String, Any?> = linkedMapOf(key to value)
}
