/*
 * Wraps a no-argument callback as a function object whose invoke runs it. Selectors 0 to 14
 * require the callback to be non-null, and a null one throws NullPointerException.
 */
package app.ui.amountentry

import app.quantity.items

class ActionRunner(
    @JvmField val selector: Int,
    @JvmField val param: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> { param!!.invoke() }
            1 -> {
                items
                param!!.invoke()
            }

            else -> {
                // Selectors outside 0 to 14 accept a null callback and then do nothing.
                if (param != null) {
                    param.invoke()
                }
            }
        }
    }
}
