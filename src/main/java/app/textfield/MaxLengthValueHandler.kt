/*
 * Rewrites valueState on every call: blank text clears it, and text that parses as an Int within
 * maxLength is kept. Anything else writes back the old value.
 */
package app.textfield

import androidx.compose.runtime.MutableState

class MaxLengthValueHandler(
    private val maxLength: Int,
    private val valueState: MutableState<String>,
    private val onDone: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        val text = when {
            it.isBlank() -> ""
            // With maxLength 4, "-12" is kept because toIntOrNull accepts a sign. "12a" keeps the
            // old value, and "1234" calls onDone("1234") before it is stored.
            it.length <= maxLength && it.toIntOrNull() != null -> {
                if (it.length == maxLength) {
                    onDone(it)
                }

                it
            }
            else -> {
                valueState.value
            }
        }
        valueState.value = text
    }
}
