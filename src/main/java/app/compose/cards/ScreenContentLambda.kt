/*
 * Holds the arguments of a screenContent call and repeats that call on invoke with the supplied
 * Composer. uiState is asserted non-null at that point, while appState and modifier stay nullable.
 */
package app.compose.cards

import R.*
import androidx.compose.ui.Modifier
import trade.BuySellUiStatus
import feature.future.FutureState
import feature.future.UserState
import app.future.buysell.FBuySellStateHolder
import androidx.compose.runtime.Composer

internal class ScreenContentLambda(
    private val uiState: BuySellUiStatus?,
    private val userState: UserState,
    private val screenState: FBuySellStateHolder,
    private val onBuySell: (Any?) -> Unit,
    private val isEnabled: Boolean,
    private val modifier: Modifier?,
    private val appState: FutureState?,
    private val changed: Int,
    private val defaultsFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The captured changed value gets bit 1 set before Ej.b_2.m, e.g. 4 becomes 5;
        // defaultsFlags is forwarded unchanged.
        screenContent(
            uiState = this.uiState!!,
            userState = this.userState,
            screenState = this.screenState,
            onBuySell = this.onBuySell,
            isEnabled = this.isEnabled,
            modifier = this.modifier,
            appState = this.appState,
            composer = composer,
            changed = Ej.b_2.m(this.changed or 1),
            defaultsFlags = this.defaultsFlags
        )
    }
}
