/*
 * Fills the buy/sell form's lazy list with balance, coins and fee rows in that fixed order, and
 * adds a max-hint row last when its flag is set. Each row wraps an InstantHomeFragment content
 * object in a composable lambda with a fixed key number.
 */
package app.buysell

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.sheet.Sheet
import androidx.compose.ui.platform.SoftwareKeyboardController

// Content of the form's LazyColumn: balance, coins and fee items, plus the max hint when shown.
internal class TransferLazyColumn(
    val state: BuySellScreenState,
    val sheetState: Sheet.State?,
    val contentPadding: SoftwareKeyboardController?,
    val onBalanceClick: () -> Unit,
    val interactionLocked: Boolean,
    val coins: List<*>,
    val showMarketValue: () -> Unit,
    val fee: List<*>
) : Function1<LazyListScope, Unit> {

    /**
     * The order of the item calls sets the on-screen order, so the balance row always comes first.
     */
    override fun invoke(scope: LazyListScope) {
        // contentPadding, typed as SoftwareKeyboardController?, is only passed through to
        // BalanceItem.
        scope.item(contentType = null, content = composableLambdaInstance(
            -1973310691,
            true,
            InstantHomeFragment.BalanceItem(sheetState, state, contentPadding, onBalanceClick, interactionLocked)
        ))

        scope.item(contentType = null, content = composableLambdaInstance(
            1315963476,
            true,
            InstantHomeFragment.CoinsItem(sheetState, state, coins, showMarketValue)
        ))
        scope.item(contentType = null, content = composableLambdaInstance(
            -1163516331,
            true,
            InstantHomeFragment.FeeItem(state, fee)
        ))
        // This is checked each time the list is built; when it is false, only the three rows above
        // exist.
        if (state.showMaxHint.value) {
            scope.item(contentType = null, content = composableLambdaInstance(
                1261321336,
                true,
                InstantHomeFragment.MaxHintItem(state)
            ))
        }
    }
}
