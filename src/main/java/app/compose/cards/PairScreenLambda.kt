/*
 * Holds every argument of a pairScreen call and repeats that call when invoked with a Composer, so
 * the screen can be run again with the same inputs. The nullable state, pair, order book and trade
 * list values are asserted non-null only at that point. An instance built with any of them null
 * therefore throws NullPointerException on invoke rather than at construction. modifier and
 * screenState stay nullable.
 */
package app.compose.cards

import R.*
import androidx.compose.ui.Modifier
import trade.BuySellUiStatus
import app.future.buysell.FBuySellStateHolder
import feature.future.FutureState
import feature.future.UserState
import androidx.compose.runtime.Composer

internal class PairScreenLambda(
    private val futureAppState: FutureState?,
    private val userState: UserState?,
    private val uiState: BuySellUiStatus?,
    private val coinPair: String?,
    private val isEnabled: Boolean,
    private val onPairChange: () -> Unit,
    private val onBackNav: () -> Unit,
    private val onBalanceClick: () -> Unit,
    private val onTransferFundClick: () -> Unit,
    private val orderBookData: Pair<*, *>?,
    private val orderBookMiniData: Pair<*, *>?,
    private val tradesItemList: MutableList<*>?,
    private val onBuySell: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: Modifier?,
    private val screenState: FBuySellStateHolder?,
    private val changed: Int,
    private val changed2: Int,
    private val changed3: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The captured changed value is ORed with 1 before Ej.b_2.m, e.g. 6 becomes 7. changed2
        // goes through Ej.b_2.m as it is, and changed3 is passed on untouched.
        pairScreen(
            futureAppState = this.futureAppState!!,
            userState = this.userState!!,
            uiState = this.uiState!!,
            coinPair = this.coinPair!!,
            isEnabled = this.isEnabled,
            onPairChange = this.onPairChange,
            onBackNav = this.onBackNav,
            onBalanceClick = this.onBalanceClick,
            onTransferFundClick = this.onTransferFundClick,
            orderBookData = this.orderBookData!!,
            orderBookMiniData = this.orderBookMiniData!!,
            tradesItemList = this.tradesItemList!!,
            onBuySell = this.onBuySell,
            onRetry = this.onRetry,
            modifier = this.modifier,
            screenState = this.screenState,
            composer = composer,
            changed = Ej.b_2.m(this.changed or 1),
            changed2 = Ej.b_2.m(this.changed2),
            changed3 = this.changed3
        )
    }
}
