package app.taldera.host

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The packs' routes are the first commit's TradeRoute: selling a held pack from its detail opens
 * the trade route built by TradePackRoute.buildRoute (isBuy false, the pack's id and name).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TradeRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sellFromTheDetailOpensTheSellRoute() {
        PacksTestSupport.signIn()
        PacksTestSupport.buy(1, 1000.0)
        PacksTestSupport.openFromMain("packs").use {
            compose.waitForTag("pack_1")
            compose.onNodeWithTag("pack_1").performClick()
            compose.waitForTag("sell_now")
            compose.onNodeWithTag("sell_now").performClick()
            compose.waitForText("Holding value")
            compose.waitForText("Bitcoin Bluechip")
        }
    }
}
