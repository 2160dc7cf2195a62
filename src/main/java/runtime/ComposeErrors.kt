package runtime

/** The failure a lowered layout reports when its node is emitted under a foreign applier. */
object ComposeErrors {
    fun invalidApplier(): Unit = androidx.compose.runtime.invalidApplier()
}
