package futuresexplore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import prefs.PreferenceStore
import ralrevik.application.Screenshots
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import standin.ExchangeStandIn
import standin.FuturesRoutes

/** From the futures tab, a pair's detail shows its chart page; the toggle shows its figures and back; the chart page opens the full chart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairDetailToggleTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun thePairDetailTogglesBetweenChartAndInfo() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1555060" + (1000..9999).random(), "1234", 1000.0)
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)

        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        ).use { scenario ->
            scenario.onActivity { it.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick() }
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            compose.waitUntil(30_000) { shown("chart_info_toggle") }
            compose.onNodeWithTag("pair_chart_page").assertExists()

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
        }
    }
}
