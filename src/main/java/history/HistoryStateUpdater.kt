package history

import androidx.compose.runtime.MutableState
import range.DateRangeOption

class HistoryStateUpdater(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : () -> Unit {
    // The kind selects which value is written to the shared state.
    override fun invoke() {
        // Kind 0 writes null, and the history container passes kind 0 to its sheet to clear the
        // selected entry.
        when (kind) {
            0 -> state.value = null
            1 -> state.value = true
            else -> state.value = DateRangeOption.OneYear
        }
    }
}
