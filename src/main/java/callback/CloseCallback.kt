package callback

/** Wraps a step as a close callback: closing it runs the step once. */
object CloseCallback {
    fun create(onClose: () -> Unit): AutoCloseable {
        var closed = false
        return AutoCloseable {
            if (!closed) {
                closed = true
                onClose()
            }
        }
    }
}
