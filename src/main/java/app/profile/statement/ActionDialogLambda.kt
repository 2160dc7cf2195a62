/*
 * Composes a dialog on invoke: action 0 calls FApiClient.showDialog, and any other action value
 * calls FocusCallbackLambda.showDialog, both with the same callback, modifier and default bits.
 */
package app.profile.statement

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.support.ui.FocusCallbackLambda

// Restarts one of two dialog composables, selected by action
class ActionDialogLambda(
    private val onAction: () -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
    private val action: Int,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
when(action){
    0 -> FApiClient.showDialog(
        onDone = onAction,
        modifier = modifier,
        composer = composer,
        changed = updateChangedFlags(changedBits or 0b1),
        default = defaultBits
    )
else -> FocusCallbackLambda.showDialog(
    onProceed = onAction,
    modifier = modifier,
    composer = composer,
    changed = updateChangedFlags(changedBits or 0b1),
    default = defaultBits
)
}
    }

}
