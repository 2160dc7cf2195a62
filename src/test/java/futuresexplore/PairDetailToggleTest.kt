package futuresexplore

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.ralrevik.feature.future.chart.HorizontalChartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.Screenshots

/**
 * From the futures tab, a pair's detail shows its chart page (the stand-in's, from the pairs reply); the toggle shows its figures and back; the chart page opens
 * the full chart, whose rotate action opens the landscape chart (HorizontalChartActivity), and its trade answer the order form.
 * Sell / Short opens the order form on the short side, which places a short.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairDetailToggleTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } }.orEmpty()

    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun thePairDetailTogglesBetweenChartAndInfo() {
        FuturesTabSupport.signIn()
        FuturesTabSupport.openFuturesTab().use { scenario ->
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            compose.waitUntil(30_000) { shown("chart_info_toggle") }
            compose.onNodeWithTag("pair_chart_page").assertExists()
            // The chart page is the stand-in's, from the pairs reply; it requests the pair's candles. Loaded, it replaces "Loading…".
            lateinit var web: WebView
            scenario.onActivity { web = webViews(it.window.decorView).single() }
            compose.waitUntil(30_000) { shadowOf(web).lastLoadedUrl != null }
            val url = shadowOf(web).lastLoadedUrl
            assertEquals(System.getProperty("ralrevik.server") + "/futures/chart/BTCUSDT", url)
            assertTrue(java.net.URL(url).readText().contains("fetch(\"/api/v1/futures/candles/BTCUSDT"))
            val loading = hasText("Loading…") and hasAnyAncestor(hasTestTag("pair_chart_page"))
            assertEquals(1, compose.onAllNodes(loading).fetchSemanticsNodes().size)
            shadowOf(web).webViewClient.onPageFinished(web, url)
            compose.waitUntil(10_000) { compose.onAllNodes(loading).fetchSemanticsNodes().isEmpty() }

            compose.onNodeWithTag("toggle_info").performClick()
            compose.waitUntil(10_000) { shown("pair_info_page") }
            // The figures come live from the stand-in's futures feed.
            compose.waitUntil(30_000) {
                val mark = compose.onNodeWithTag("info_mark_price").fetchSemanticsNode().config.toString()
                Regex("[1-9]").containsMatchIn(mark)
            }
            // The pair's own figures come with its info from the stand-in's pair list.
            compose.waitUntil(30_000) { compose.onNodeWithTag("info_max_leverage").fetchSemanticsNode().config.toString().contains("50x") }
            val fee = compose.onNodeWithTag("info_taker_fee").fetchSemanticsNode().config.toString()
            assertTrue(fee, fee.contains("0.050%"))
            scenario.onActivity { Screenshots.capture(it, "futures-pair-info.png") }

            compose.onNodeWithTag("toggle_chart").performClick()
            compose.waitUntil(10_000) { shown("pair_chart_page") && !shown("pair_info_page") }

            // The chart page's action opens the pair's full chart (the chart route).
            compose.onNodeWithTag("open_full_chart").performClick()
            compose.waitUntil(10_000) { !shown("chart_info_toggle") }
            compose.onNodeWithText("Buy", substring = true).assertExists()

            // The full chart's rotate action (the left of its two toolbar icons) opens the landscape chart.
            val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
            compose.waitUntil(10_000) { icons.fetchSemanticsNodes().size >= 2 }
            icons[icons.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.left }.index].performClick()
            lateinit var landscape: Intent
            scenario.onActivity { landscape = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(HorizontalChartActivity::class.java.name, landscape.component?.className)
            assertTrue(landscape.hasExtra("HorizontalChartUrl"))
            // Its trade answer opens the pair's order form.
            scenario.onActivity { shadowOf(it).receiveResult(landscape, Activity.RESULT_OK, Intent().putExtra("GoToTrade", true)) }
            compose.waitUntil(30_000) { shown("fbuy_place") }
        }
    }

    /** The chart page's candles are drawn from the stand-in's price ticks: a price it held, since moved back, shows in them. */
    @Test
    fun aPriceSetInTheStandInShowsInTheChartsCandles() {
        FuturesTabSupport.signIn()
        val prices = standin.ExchangeStandIn.start().state.prices
        val before = prices.getValue("BTCUSDT")
        prices["BTCUSDT"] = before * 1.2
        while (prices.getValue("BTCUSDT") == before * 1.2) Thread.sleep(20)
        prices["BTCUSDT"] = before
        FuturesTabSupport.openFuturesTab().use { scenario ->
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            compose.waitUntil(30_000) { shown("pair_chart_page") }
            lateinit var web: WebView
            scenario.onActivity { web = webViews(it.window.decorView).single() }
            compose.waitUntil(30_000) { shadowOf(web).lastLoadedUrl != null }
            // The candles as the page's script requests them.
            val page = java.net.URL(shadowOf(web).lastLoadedUrl)
            val request = Regex("fetch\\(\"([^\"]+)\"").find(page.readText())!!.groupValues[1]
            val candles = com.google.gson.JsonParser.parseString(java.net.URL(page, request).readText()).asJsonObject
                .getAsJsonObject("data").getAsJsonArray("candles")
            assertTrue(candles.toString(), candles.any { it.asJsonObject.get("high").asDouble > before * 1.15 })
        }
    }

    @Test
    fun sellShortOpensTheFormOnTheShortSideAndPlacesAShort() {
        val user = FuturesTabSupport.signIn(balance = 10_000.0)
        val server = standin.ExchangeStandIn.start()
        FuturesTabSupport.openFuturesTab().use {
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            compose.waitUntil(30_000) { shown("sell_short") }
            compose.onNodeWithTag("sell_short").performClick()
            compose.waitUntil(30_000) { shown("fbuy_place") }
            compose.waitUntil(15_000) {
                val available = compose.onNodeWithTag("fbuy_available").fetchSemanticsNode().config.toString()
                !compose.onNodeWithTag("fbuy_mark").fetchSemanticsNode().config.toString().contains("--") && !available.contains(" 0.00 ")
            }
            // No side is chosen here: the form is on the short side already.
            compose.onNodeWithTag("fbuy_type_market").performClick()
            compose.onNodeWithTag("fbuy_quantity").performTextReplacement("0.01")
            compose.onNodeWithTag("fbuy_place").performScrollTo().performClick()
            compose.waitUntil(15_000) { server.state.positions.values.any { it.userId == user.userId && it.quantity > 0 } }
            assertEquals("SELL", server.state.positions.values.single { it.userId == user.userId }.side)
        }
    }
}
