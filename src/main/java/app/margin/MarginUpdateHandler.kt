/*
 * Wraps the caller's updateMargin: hides the keyboard when a controller exists, forwards mode,
 * position id and margin unchanged, then clears the input and symbol.
 */
package app.margin

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class MarginUpdateHandler(
    private val host: SoftwareKeyboardController?,
    private val updateMargin: Function3<Boolean, String, String, Unit>,
    private val state: MarginModeSheetState
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(isIsolated: Boolean, id: String, margin: String) {
        host?.hide()
        updateMargin(isIsolated, id, margin)
        state.marginInput.value = ""
        state.symbol.value = null
    }
}
