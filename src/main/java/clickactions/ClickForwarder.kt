package clickactions

/** A click handler that runs [onClick] ([kind] names the call site). */
class ClickForwarder(val kind: Int, private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
