package app.ui.bottomsheet

/**
 * A sheet's callback before its opener sets one (OptionsBottomSheet.onDismissed is NoOpCallback(1)):
 * nothing is to be done yet. [kind] is the sheet's number for it.
 */
class NoOpCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
