/*
 * Focus callback that writes its Boolean argument into the shared MutableState: variant 0 stores
 * it as given, and every other variant stores the negation, so true is saved as false.
 */
package app.ui.amountentry

import androidx.compose.runtime.MutableState

class FocusStateHandler(val state: MutableState<Boolean>, val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                state.value = arg as Boolean
            }

            else -> {
                state.value = !(arg as Boolean)
            }
        }
        return Unit
    }
}
