/*
 * Holds every argument of one FormContent call so that call can be rerun later with the same
 * inputs, given only a Composer. The stored changed and defaults flags are replayed with it.
 */
package app.buysell

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.sheet.Sheet

// Re-runs the form composable when its recompose scope is invalidated.
internal class FormScreen(
    val state: BuySellScreenState,
    val interactionLocked: Boolean,
    val sheetState: Sheet.State?,
    val fee: List<*>,
    val coins: List<*>,
    val onBalanceClick: () -> Unit,
    val showMarketValue: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags argument is ignored; FormContent gets the stored changed value with its
     * lowest bit set, plus the stored defaults unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        InstantHomeFragment.FormContent(
            state,
            interactionLocked,
            sheetState,
            fee,
            coins,
            onBalanceClick,
            showMarketValue,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
