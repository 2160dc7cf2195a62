/*
 * Invokes onCheckChange with the opposite of checked; both branches make the same call, whatever
 * mode holds.
 */
package ui.consent

internal class ToggleAction(val mode: Int, val onCheckChange: Function1<Boolean, Unit>, val checked: Boolean) : () -> Unit {
    override fun invoke() {
        when(mode) {
            0 -> {
                onCheckChange.invoke(!checked)
            }
            else -> {
                onCheckChange(!checked)
            }
        }
    }
}
