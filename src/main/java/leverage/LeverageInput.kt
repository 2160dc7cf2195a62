package leverage

import androidx.compose.runtime.MutableState

/** The leverage field of a futures order form: its [text], within 1 to [maxLeverage]. */
class LeverageInput(val text: MutableState<String>, val maxLeverage: Int) {
    /** The typed leverage held within 1 to [maxLeverage]; text that is no number gives 1. */
    fun currentLeverage(): Int = text.value.trim().toIntOrNull()?.coerceIn(1, maxOf(1, maxLeverage)) ?: 1
}
