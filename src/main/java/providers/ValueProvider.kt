package providers

/** Something that gives a value when asked ([provide]). */
fun interface ValueProvider {
    fun provide(): Any?
}
