/*
 * Signs in a user with a 1234.5 balance and a futures account by writing straight to the
 * ExchangeStandIn state, AuthTokenStore and PreferenceStore, then launches MainActivity with the
 * futures wallet deep-link extras. The routing is checked in two layers: the fragment under the
 * futures tab's tag must be a FuturesExploreFragment whose deeplinkRoute is "wallet", and the
 * bottom navigation must have the futures item selected. Then the wallet_balance node must show
 * the balance.
 */
package futuresexplore

import android.content.Context
import android.content.Intent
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
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import standin.ExchangeStandIn
import standin.FuturesRoutes

/** A ".../futures/wallet" link starts the app on the futures tab at the futures wallet, with the user's balance. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FuturesWalletDeepLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theWalletLinkOpensTheFuturesWallet() {
        val server = ExchangeStandIn.start()
        // The random four-digit suffix gives each run its own user in the server's shared state.
        val user = server.state.addUser("+1555080" + (1000..9999).random(), "1234", 1234.5)
        // Gives the user a futures account that is both consented and created.
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // The stored tokens and the isLogin flag are both in place before the launch.
        PreferenceStore.putBoolean("isLogin", true)

        val link = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_IS_DEEP_LINK, "yes")
            .putExtra(MainActivity.EXTRA_URI, "https://exchange.example/futures/wallet")
        ActivityScenario.launch<MainActivity>(link).use { scenario ->
            scenario.onActivity { main ->
                val shown = main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.FUTURES))
                // The fragment's toString is the failure message, so a wrong fragment is named;
                // checking the route shows that the link itself chose the wallet.
                assertTrue(shown.toString(), shown is FuturesExploreFragment && shown.deeplinkRoute == "wallet")
                assertTrue(main.homeBinding.bottomNav.selectedItemId == MainTab.FUTURES.itemId)
            }
            // Waits for the wallet's balance node, which appears only after the wallet has loaded.
            compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag("wallet_balance")).fetchSemanticsNodes().isNotEmpty() }
            val balance = compose.onNodeWithTag("wallet_balance").fetchSemanticsNode().config.toString()
            // Accepts the balance with or without a thousands separator.
            assertTrue(balance, balance.contains("1,234.5") || balance.contains("1234.5"))
        }
    }
}
