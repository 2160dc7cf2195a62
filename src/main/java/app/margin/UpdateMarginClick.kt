/*
 * Zero-argument click adapter that hides the keyboard and forwards mode, position id and margin to
 * the update callback; these values are fixed at construction, so it must be rebuilt when they
 * change.
 */
package app.margin

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class UpdateMarginClick(
    private val host: SoftwareKeyboardController?,
    private val onUpdateButtonClick: Function3<Boolean, String, String, Unit>,
    private val isIsolated: Boolean,
    private val positionId: String,
    private val margin: String
) : () -> Unit {
    override fun invoke() {
        host?.hide()
        onUpdateButtonClick(isIsolated, positionId, margin)
    }
}
