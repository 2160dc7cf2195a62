/*
 * Toggles a checkbox by invoking onCheckChange with the opposite of checked; modes 0 and 1 require
 * a non-null callback.
 */
package ui.consent

internal class CheckToggle(val mode: Int, val onCheckChange: Function1<Boolean, Unit>?, val checked: Boolean) : () -> Unit {
    override fun invoke() {
        when(mode) {
            0, 1 -> {
                onCheckChange!!.invoke(!checked)
            }
            else -> {
                onCheckChange?.invoke(!checked)
            }
        }
    }
}
