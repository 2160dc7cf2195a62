/*
 * One function object serves two roles chosen by kind. Kind 0 returns the given Modifier with a
 * click handler that runs callback. Any other kind casts the argument to KeyboardActionScope, runs
 * callback and returns Unit.
 */
package app.ui.amountentry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.Modifier

internal class ClickOrKeyboardLambda(
    private val kind: Int,
    private val callback: () -> Unit
) : (Any) -> Any {

    override fun invoke(param: Any): Any {
        // A wrong argument type for the chosen kind fails the cast with ClassCastException.
        return when (kind) {
            0 -> {
                val modifier = param as Modifier
                modifier.clickable(onClick = callback)
            }
            else -> {
                val scope = param as KeyboardActionScope
                callback()
            }
        }
    }
}
