package futuresexplore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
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
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import standin.ExchangeStandIn
import standin.FuturesRoutes

/** A signed-in user without a futures account who opens a pair's order form is asked to accept the terms and creates the account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesCreateAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theOrderFormAsksForConsentAndCreatesTheFuturesAccount() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1555070" + (1000..9999).random(), "1234", 1000.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)

        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
        ).use { scenario ->
            scenario.onActivity { it.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick() }
            compose.waitUntil(30_000) { shown("futures_item_BTC/USDT Perpetual") }
            compose.onNodeWithTag("futures_item_BTC/USDT Perpetual").performClick()
            compose.waitUntil(30_000) { shown("buy_long") }
            compose.onNodeWithTag("buy_long").performClick()

            compose.waitUntil(30_000) { shown("futures_create_account") }
            compose.onNode(isToggleable()).performClick()
            compose.onNode(hasText("Create account")).performClick()
            compose.waitUntil(30_000) { !shown("futures_create_account") }
            val account = FuturesRoutes.accounts[user.userId]
            assertTrue(account != null && account.consented && account.created)
        }
    }
}
