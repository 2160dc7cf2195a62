/*
 * Walks the packs screens from two entry points and checks the analytics events each move sends.
 * Events are read from the AnalyticsTracker held in Koin's global context, and each check takes
 * the last matching event. The first test goes from all packs into a detail, then into buy, then
 * back twice. The second starts from a held pack in my packs, opens its overview and buy more,
 * goes back, and opens sell.
 */
package app.taldera.host

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.di4.AnalyticsTracker
import app.taldera.host.PacksTestSupport.waitForTag
import app.taldera.host.PacksTestSupport.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The packs graph's moves through TaldeRaAppState's actions: a pack from all packs to its detail,
 * buy from there and back; a held pack's overview, buy more and sell; each sends its events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PacksNavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the property maps of every sent event named [name], in the order they were sent, so
     * last() gives the most recent one.
     */
    private fun events(name: String) = GlobalContext.get().get<AnalyticsTracker>().sent.filter { it.name == name }.map { it.properties }

    @Test
    fun allPacksToDetailBuyAndBack() {
        PacksTestSupport.signIn()
        PacksTestSupport.openFromMain("packs").use {
            compose.waitForTag("pack_1")
            compose.onNodeWithTag("pack_1").performClick()
            compose.waitForTag("buy_now")
            assertEquals("pack_name", events("all_taldera_click").last()["Bitcoin Bluechip"])
            assertTrue(events("All CyraVio Clicks").isNotEmpty())

            compose.onNodeWithTag("buy_now").performClick()
            compose.waitForText("Buy Bitcoin Bluechip")
            compose.waitForText("Available balance")
            val buy = events("taldera_buy_sell").last()
            assertEquals("buy", buy["type"])
            assertEquals("all cyravio", buy["page"])

            // Waiting for idle before each Back lets the screen settle, so the first tap leaves
            // the buy screen and the second leaves the detail. After that the list shows again,
            // which pack_2 confirms.
            compose.waitForIdle()
            compose.onNodeWithText("Back").performClick()
            compose.waitForTag("buy_now")
            compose.waitForIdle()
            compose.onNodeWithText("Back").performClick()
            compose.waitForTag("pack_2")
        }
    }

    @Test
    fun heldPackOverviewBuyMoreAndSell() {
        PacksTestSupport.signIn()
        // The buy makes pack 1 a holding, so my_pack_1 is listed and its overview offers buy more
        // and sell.
        PacksTestSupport.buy(1, 1000.0)
        PacksTestSupport.openFromMain("mypacks").use {
            compose.waitForTag("my_pack_1")
            compose.onNodeWithTag("my_pack_1").performClick()
            compose.waitForTag("overview_summary")
            compose.waitForIdle()

            compose.onNodeWithTag("buy_more").performClick()
            compose.waitForText("Available balance")
            assertEquals("My CyraVio", events("CyraVio Buynow Sellnow").last()["Source"])
            assertEquals("my cyravio", events("taldera_buy_sell").last()["page"])

            compose.waitForIdle()
            compose.onNodeWithText("Back").performClick()
            compose.waitForTag("sell_now")
            compose.waitForIdle()
            compose.onNodeWithTag("sell_now").performClick()
            compose.waitForText("Holding value")
            val sell = events("taldera_buy_sell").last()
            assertEquals("sell", sell["type"])
            assertEquals("my cyravio", sell["page"])
        }
    }
}
