package maps

/** The one-property map of an analytics event: [key] to [value]. */
object CleverTapHashMapCreator {
    @JvmStatic
    fun create(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
