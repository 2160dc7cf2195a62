/*
 * Robolectric and Compose tests of QTChartScreenActivity. chartIntent signs in a new user of the
 * ExchangeStandIn server and gets the quick trade intent by calling QtActivity.start on
 * MainActivity. It launches QtActivity, waits for the Compose title to show BTC/INR and clicks the
 * chart node, then returns the intent that click recorded. The first test waits for TradeManager
 * to list BTC-INR, launches the chart screen and checks the web view's URL. It fetches that page
 * itself and replays the bridge calls found in it on the JavaScript interface, since Robolectric's
 * web view runs no script, then checks the Buy and Sell intents. The second test launches the
 * screen directly for a coin with no enabled pair.
 */
package ralrevik.application.ui.main.ui.instant

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.KycRoutes
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * The quick-trade chart screen, opened from quick trade's chart button for BTC/INR: it shows the
 * pair's web chart (the stand-in's page for the pair and side, which reports to the activity's bridge),
 * then its Buy and Sell buttons open quick trade for the pair on that side.
 */
@RunWith(RobolectricTestRunner::class)
class QTChartScreenActivityTest {
    /**
     * An empty rule, since the activities are launched with ActivityScenario and not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started as the test instance is built, and JUnit builds one instance per test.
     */
    private val server = ExchangeStandIn.start()

    /** Quick trade for BTC/INR (from the main screen, as the list's trade action opens it), then its chart button. */
    private fun chartIntent(): Intent {
        // A random four-digit suffix gives each call its own phone number.
        val user = server.state.addUser("+1555040" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        // Sets the verificationStatus of the user's KycRoutes record before quick trade opens.
        KycRoutes.record(user.userId).verificationStatus = 3
        var qt: Intent? = null
        // MainActivity only serves as the context for QtActivity.start; the started intent is
        // captured and MainActivity closed.
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity { QtActivity.start(it, "BTC", "INR", BuySellSide.Buy, BuySellUiStatus.Market); qt = shadowOf(it).nextStartedActivity }
        }
        val scenario = ActivityScenario.launch<QtActivity>(qt)
        // Waits up to 20 seconds for a qt_title node containing BTC/INR, searching the unmerged
        // tree.
        compose.waitUntil(20_000) {
            compose.onAllNodes(hasTestTag("qt_title").and(hasText("BTC/INR", substring = true)), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        // The chart node may be off screen, so it is scrolled into view before the click.
        compose.onNodeWithTag("qt_chart", useUnmergedTree = true).performScrollTo().performClick()
        compose.waitForIdle()
        var chart: Intent? = null
        // The click's start is read from QtActivity's shadow.
        scenario.onActivity { chart = shadowOf(it).nextStartedActivity }
        return chart!!
    }

    /**
     * Polls for up to 20 seconds, idling the main looper, until the OTC-enabled pairs include
     * BTC-INR; on timeout it returns quietly and the assertions that follow decide.
     */
    private fun waitForPairs() {
        val end = System.currentTimeMillis() + 20_000
        while (TradeManager.getInstance().otcEnableTradePairs.none { it.tradePairName == "BTC-INR" } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun chartOfThePairLeadsToBuyAndSell() {
        val intent = chartIntent()
        assertEquals(QTChartScreenActivity::class.java.name, intent.component?.className)
        waitForPairs()
        ActivityScenario.launch<QTChartScreenActivity>(intent).use { scenario ->
            lateinit var url: String
            // Typed as Any because the bridge is reached only by reflection.
            lateinit var bridge: Any
            scenario.onActivity { activity ->
                assertEquals("BTC/INR", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
                val web = shadowOf(activity.binding.webView)
                url = web.lastLoadedUrl
                // The bridge is registered under the name Ralrevik.
                bridge = web.getJavascriptInterface("Ralrevik")
            }
            // The URL carries the pair with a dash and ends with the Buy side.
            assertTrue(url, url.startsWith(server.httpBase + "/exchange/jalteRel?currency=BTC-INR&currencyCode="))
            assertTrue(url, url.endsWith("&type=Buy"))
            // The stand-in's page draws the pair's prices, then calls the activity's bridge: the chart replaces the placeholder.
            val page = java.net.URL(url).readText()
            assertTrue(page, page.contains("\"close\""))
            // Matches bridge calls written as Ralrevik.name(true) or Ralrevik.name(false).
            val calls = Regex("""Ralrevik\.(\w+)\((true|false)\)""").findAll(page).toList()
            assertEquals(listOf("showGraph"), calls.map { it.groupValues[1] })
            // Invokes each call by name with its boolean argument, standing in for the page's
            // script.
            calls.forEach { bridge.javaClass.getMethod(it.groupValues[1], Boolean::class.java).invoke(bridge, it.groupValues[2].toBoolean()) }
            // Waits up to 5 seconds for the loader to hide; a timeout is left to the visibility
            // asserts below.
            val end = System.currentTimeMillis() + 5_000
            var shown = false
            while (!shown && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                scenario.onActivity { shown = it.binding.loaderView.visibility == View.GONE }
                if (!shown) Thread.sleep(20)
            }
            scenario.onActivity { activity ->
                assertEquals(View.VISIBLE, activity.binding.webViewContainer.visibility)
                assertEquals(View.GONE, activity.binding.shimmerLayout.root.visibility)

                // The Buy button opens quick trade for the same pair on the buy side.
                activity.binding.btnBuyAction.performClick()
                val buy = shadowOf(activity).nextStartedActivity
                assertEquals(QtActivity::class.java.name, buy.component?.className)
                assertEquals("BTC", buy.getStringExtra("coinCode"))
                assertEquals("INR", buy.getStringExtra("quoteCurrency"))
                assertEquals(BuySellSide.Buy.type, buy.getIntExtra("side", -1))

                activity.binding.btnSellAction.performClick()
                val sell = shadowOf(activity).nextStartedActivity
                assertEquals(BuySellSide.Sell.type, sell.getIntExtra("side", -1))
                // The Sell start also carries the Market order type.
                assertEquals(BuySellUiStatus.Market.type, sell.getIntExtra("type", -1))
            }
        }
    }

    /** A coin that quick trade has no enabled pair for (SOL) still opens its chart screen, with no pair. */
    @Test
    fun aCoinWithoutAnEnabledPairStillOpens() {
        val intent = Intent(context, QTChartScreenActivity::class.java)
            .putExtra("EXTRA_CURRENCY_SYMBOL", "SOL").putExtra("EXTRA_CURRENCY", "INR")
        ActivityScenario.launch<QTChartScreenActivity>(intent).use { scenario ->
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            // No pair was found for SOL against INR, so tradePair stays null.
            scenario.onActivity { assertNull(it.tradePair) }
        }
    }
}
