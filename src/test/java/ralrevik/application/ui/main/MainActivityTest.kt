/*
 * Launches MainActivity with an "intentMainActivitySelectTab" extra and checks its state: the
 * selected tab, the bottom navigation item, the toolbar title and the visible tab fragment. An
 * ExchangeStandIn server is started before each test. Signed-in tests set "isLogin" in
 * PreferenceStore, and the lend test also saves a real session. The empty compose rule drives
 * frames for the Compose tabs. Every check runs inside onActivity, except the lend test's wait,
 * which polls the main looper from outside it.
 */
package ralrevik.application.ui.main

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.portfolio.LoginPromptBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import prefs.PreferenceStore

/** MainActivity opens the tab that "intentMainActivitySelectTab" names; guests get the login prompt for account tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Drives the Compose tabs' frames (the futures tab's shimmer and progress run for ever on the looper otherwise). */
    @get:org.junit.Rule
    val compose = androidx.compose.ui.test.junit4.createEmptyComposeRule()

    /**
     * Application context, used to build the launch intents and the token store.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The screen loads the quick trade data: from the stand-in, never the real hosts. */
    @org.junit.Before
    fun startServer() {
        standin.ExchangeStandIn.start()
    }

    /**
     * The caller must close the returned scenario, which each test does through use.
     */
    private fun open(tabExtra: String) = ActivityScenario.launch<MainActivity>(
        Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", tabExtra)
    )

    @Test
    fun selectsTheNamedTab() {
        // Set before launch so the portfolio, an account tab, opens instead of the login prompt.
        PreferenceStore.putBoolean("isLogin", true)
        open("mainActivityPortfolioTab").use { scenario ->
            scenario.onActivity { main ->
                assertEquals(MainTab.PORTFOLIO, main.selectedTab)
                assertEquals(MainTab.PORTFOLIO.itemId, main.homeBinding.bottomNav.selectedItemId)
                assertEquals("Portfolio", main.homeBinding.layoutToolbar.toolbarTitle.text)
                assertEquals(View.VISIBLE, main.homeBinding.header.visibility)
                // The tab fragment is looked up by the tag MainTabFactory gives it. The !! fails
                // the test if no such fragment was added.
                val shown = main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.PORTFOLIO))
                assertTrue(shown!!.isVisible)
                // Quick trade from another screen's "go to quick trade".
                main.openJalteRel()
                // openJalteRel moves the selection to the instant tab, with its title.
                assertEquals(MainTab.INSTANT.itemId, main.homeBinding.bottomNav.selectedItemId)
                assertEquals("Quick Trade", main.homeBinding.layoutToolbar.toolbarTitle.text)
            }
        }
    }

    @Test
    fun guestAskedToLogInForThePortfolio() {
        // isLogin is not set here, and the test expects MainActivity.isGuestUser() to report a
        // guest.
        open("mainActivityPortfolioTab").use { scenario ->
            scenario.onActivity { main ->
                shadowOf(Looper.getMainLooper()).idle()
                // Checked after the idle, so that posted work, including the login sheet, has run.
                assertTrue(MainActivity.isGuestUser())
                // The request for the portfolio falls back to the instant tab, and a
                // LoginPromptBottomSheet is added.
                assertEquals(MainTab.INSTANT, main.selectedTab)
                assertTrue(main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.INSTANT))!!.isVisible)
                assertNotNull(main.supportFragmentManager.fragments.firstOrNull { it is LoginPromptBottomSheet })
            }
        }
    }

    @Test
    fun tappingATabShowsIt() {
        open("mainActivityInstantTab").use { scenario ->
            scenario.onActivity { main ->
                main.homeBinding.bottomNav.findViewById<View>(MainTab.FUTURES.itemId).performClick()
                assertEquals(MainTab.FUTURES, main.selectedTab)
                assertEquals("Futures", main.homeBinding.layoutToolbar.toolbarTitle.text)
                // The sort icon is hidden on the futures tab.
                assertEquals(View.GONE, main.homeBinding.layoutToolbar.imgSort.visibility)
            }
        }
    }

    @Test
    fun lendTabListsTheProductsAndAccountTabOpensTheAccountHome() {
        val server = standin.ExchangeStandIn.start()
        val session = server.state.issue(server.state.addUser("+1555081" + (1000..9999).random(), "1234", 0.0))
        network.AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // Both the saved tokens and the isLogin flag are in place before launch, so the lend tab
        // can load products.
        PreferenceStore.putBoolean("isLogin", true)
        open("mainActivityInstantTab").use { scenario ->
            lateinit var products: android.widget.TextView
            scenario.onActivity { main ->
                main.homeBinding.bottomNav.findViewById<View>(MainTab.LEND.itemId).performClick()
                assertEquals(MainTab.LEND, main.selectedTab)
                // Kept outside onActivity so the wait below can poll its text.
                products = main.findViewById(ralrevik.application.R.id.lendProducts)
            }
            val end = System.currentTimeMillis() + 10_000
            // Polls up to 10 s until the products text is non-empty. It is then checked for a "%",
            // with the text itself as the failure message.
            while (products.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(products.text.toString(), products.text.contains("%"))
            scenario.onActivity { main ->
                main.homeBinding.bottomNav.findViewById<View>(MainTab.ACCOUNT.itemId).performClick()
                // Tapping Account leaves Lend selected and starts NewAccountActivity instead.
                assertEquals(MainTab.LEND, main.selectedTab)
                val started = shadowOf(main).nextStartedActivity
                assertEquals(ralrevik.application.ui.compose.NewAccountActivity::class.java.name, started.component!!.className)
            }
        }
    }
}
