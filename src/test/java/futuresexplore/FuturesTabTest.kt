package futuresexplore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.Screenshots
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import standin.ExchangeStandIn
import standin.FuturesRoutes

/** Tapping the futures tab of the main screen shows the futures container with the pairs from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theFuturesTabShowsThePairList() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1555050" + (1000..9999).random(), "1234", 1000.0)
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)

        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        ).use { scenario ->
            scenario.onActivity { main ->
                main.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick()
                val shown = main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.FUTURES))
                assertTrue(shown.toString(), shown is FuturesExploreFragment)
            }
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("futures_item_BTC/USDT Perpetual")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("futures_item_ETH/USDT Perpetual").assertExists()
            // Prices come live from the stand-in's futures feed.
            compose.waitUntil(30_000) {
                compose.onAllNodes(hasTestTag("futures_item_BTC/USDT Perpetual")).fetchSemanticsNodes().any { Regex("[1-9]").containsMatchIn(it.config.toString()) }
            }
            scenario.onActivity { Screenshots.capture(it, "futures-tab.png") }
        }
    }
}
