package params

/** Names the set of stored items that a load works on. */
data class KeyParams(val key: String)
