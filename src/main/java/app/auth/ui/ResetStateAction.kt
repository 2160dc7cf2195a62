package app.auth.ui

import androidx.compose.runtime.MutableState
import range.DateRangeOption

// Kind 0 clears an error flag, any other kind resets a range choice to three months
class ResetStateAction(
    val state: MutableState<*>,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val target = state as MutableState<Any>

        // The cast is unchecked: kind 0 needs a Boolean state, any other kind a DateRangeOption
        // state.
        when (kind) {
            0 -> target.value = false
            else -> target.value = DateRangeOption.ThreeMonths
        }
    }
}
