package app.inapp

/**
 * A click that does nothing, for a button slot its screen leaves without an action; [kind] is the
 * slot's index in the caller's argument list.
 */
class ClickNoOpHandler(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
