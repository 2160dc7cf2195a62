/*
 * Adapts a nullable composable slot into a composable that emits nothing when null.
 */
package app.textfield

import androidx.compose.runtime.Composable

class OptionalContent(
    val content: (@Composable () -> Unit)?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        content?.invoke()
    }
}
