/*
 * Handles a tap on the buy or sell side. It calls b on the keyboard controller when one exists,
 * launches HideAllSheetsCoroutine in the screen's scope, passes the side to onSideChange, and then
 * tracks a click event that ClickLambda builds from the UI state and side.
 */
package jalterel.buysell

import Cj.d
import androidx.compose.ui.platform.b
import app.callbacks.ClickLambda
import app.di4.AnalyticsTracker
import trade.BuySellSide
import androidx.compose.ui.platform.SoftwareKeyboardController

class SideChangeHandler(
    private val toolbarHost: SoftwareKeyboardController?,
    private val screenState: QtBuySellScreenState,
    private val onSideChange: (BuySellSide) -> Unit,
    private val tradeChannel: AnalyticsTracker,
    private val uiState: QtBuySellUiState
) : (BuySellSide) -> Unit {

    override operator fun invoke(side: BuySellSide) {
        toolbarHost?.b()

        screenState.scope.d(block = HideAllSheetsCoroutine(screenState))
        onSideChange(side)

        tradeChannel.track(
            "JalteRel Buy Sell Button Clicked",
            ClickLambda(5, uiState, side)
        )
    }
}
