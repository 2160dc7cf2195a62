/*
 * Runs the captured callback. Selectors 0, 1 and 3 to 11 throw NullPointerException on a null
 * callback, while 2, 12 and any other value skip it.
 */
package app.ui.amountentry

class ClickRunner(
    @JvmField val selector: Int,
    @JvmField val param: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> { param!!.invoke() }
            2, 12 -> {
                if (param != null) {
                    param.invoke()
                }
            }

            else -> {
                if (param != null) {
                    param.invoke()
                }
            }
        }
    }
}
