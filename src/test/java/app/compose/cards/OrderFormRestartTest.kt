package app.compose.cards

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.future.buysell.FBuySellStateHolder
import app.trading.enums.Side
import feature.future.UserState
import model.OrderBookState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trade.BuySellUiStatus

/**
 * The trade screen's order form in its lowered shape (screenContent, restarted by ScreenContentLambda),
 * hosted alone since no screen of the build calls it: a limit order asks for a price, Buy/Long and
 * Sell/Short hand their side to the order callback, and a user without a futures account can't press them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class OrderFormRestartTest {
    @get:Rule
    val compose = createComposeRule()

    private fun show(user: UserState, sides: MutableList<Any?>) = compose.setContent {
        val holder = FBuySellStateHolder(rememberCoroutineScope(), LocalContext.current, rememberModalBottomSheetState())
        screenContent(BuySellUiStatus.LimitType, user, holder, { sides += it }, true, null, null, currentComposer, 0, 0)
    }

    @Test
    fun theSidesGoToTheOrderCallback() {
        val sides = mutableListOf<Any?>()
        show(UserState(OrderBookState("main")), sides)
        compose.onNodeWithTag("form_price").assertExists()
        compose.onNodeWithTag("form_long").performClick()
        compose.onNodeWithTag("form_short").performClick()
        assertEquals(listOf<Any?>(Side.BUY, Side.SELL), sides)
    }

    @Test
    fun aUserWithoutAFuturesAccountCannotOrder() {
        show(UserState(), mutableListOf())
        compose.onNodeWithTag("form_long").assertIsNotEnabled()
    }
}
