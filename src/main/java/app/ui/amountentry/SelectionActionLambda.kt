/*
 * Adapts a no-argument callback to a one-argument listener. Kind 0 expects a KeyboardActionScope
 * and every other kind a Boolean. The argument is only cast, and callback then runs.
 */
package app.ui.amountentry

import androidx.compose.foundation.text.KeyboardActionScope

internal class SelectionActionLambda(
    private val kind: Int,
    private val callback: () -> Unit
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val scope = param as KeyboardActionScope
                callback()
            }
            1 -> {
                val selected = param as Boolean
                callback()
            }
            else -> {
                val selected = param as Boolean
                callback()
            }
        }
    }
}
