/*
 * Signs in a user holding one coin and opens MainActivity on the portfolio tab. It walks from the
 * assets tab to the coin's bottom sheet and clicks receive. It then checks the click_quick_options
 * event recorded by the default CleverTap instance. The events list is read by reflection. The
 * count taken before launch lets the search skip events recorded earlier. settle polls the
 * scenario between steps because each fragment or list fills only after asynchronous loads.
 */
package app.ui.portfolio

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinBootstrap
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.material.tabs.TabLayout
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.CoinList
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import standin.ExchangeStandIn
import standin.PortfolioRoutes

/** The app's analytics tracker records a user's action as an event on the CleverTap stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    @Before
    fun start() {
        // Koin is started only when no global context is running, and stop() stops it after each
        // test.
        if (GlobalContext.getOrNull() == null) KoinBootstrap.start(context)
    }

    @After
    fun stop() = stopKoin()

    /** The events the CleverTap stand-in keeps (it has no getter: the app never reads them back). */
    @Suppress("UNCHECKED_CAST")
    private fun events(): List<CleverTapAPI.Event> {
        // Makes the private events field readable, then reads it from the default instance for the
        // application context.
        val field = CleverTapAPI::class.java.getDeclaredField("events").apply { isAccessible = true }
        val list = field.get(CleverTapAPI.getDefaultInstance(context, null)) as List<CleverTapAPI.Event>
        // Copies the list while holding its monitor, so the caller gets a snapshot rather than the
        // live list.
        return synchronized(list) { list.toList() }
    }

    /**
     * Sleeps 20 ms, idles the main looper and evaluates until on the activity's thread, for at
     * most 10 seconds. On timeout it returns silently, so the next step's assertion reports the
     * failure.
     */
    private fun settle(scenario: ActivityScenario<MainActivity>, until: (MainActivity) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = until(it) }
        }
    }

    /**
     * Finds the portfolio fragment by its tab tag and returns its first PortfolioAssetsFragment
     * child. The result is null until the assets tab has been created.
     */
    private fun MainActivity.assets() =
        (supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.PORTFOLIO)) as PortfolioFragment)
            .childFragmentManager.fragments.filterIsInstance<PortfolioAssetsFragment>().firstOrNull()

    @Test
    fun receiveOptionOfAPortfolioCoinIsTracked() {
        val user = server.state.addUser("+1555011" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefUserName", "Asha")
        // One ZZC holding, with ZZC as CoinManager's only coin, leaves exactly one asset row to
        // click.
        PortfolioRoutes.wallet(user.userId)["ZZC"] = PortfolioRoutes.Holding(available = 2.0, averagePrice = 100.0)
        CoinManager.coinList = CoinList(arrayListOf(Coin("ZZC", 8)))
        val before = events().size

        ActivityScenario.launch<MainActivity>(
            Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityPortfolioTab")
        ).use { scenario ->
            settle(scenario) { it.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.PORTFOLIO))?.view != null }
            // Tab 1 of the portfolio's TabLayout brings up PortfolioAssetsFragment, which the next
            // wait looks for.
            scenario.onActivity { main ->
                (main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.PORTFOLIO)) as PortfolioFragment)
                    .requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            }
            settle(scenario) { it.assets()?.view?.findViewById<RecyclerView>(R.id.assetsList)?.childCount == 1 }
            scenario.onActivity { it.assets()!!.requireView().findViewById<RecyclerView>(R.id.assetsList).getChildAt(0).performClick() }
            settle(scenario) { it.assets()!!.childFragmentManager.fragments.any { f -> f is PortfolioCoinBottomSheet && f.view != null } }
            scenario.onActivity { main ->
                main.assets()!!.childFragmentManager.fragments.filterIsInstance<PortfolioCoinBottomSheet>().first()
                    .requireView().findViewById<View>(R.id.llReceiveOption).performClick()
            }
        }

        // drop skips events from before launch, and single fails if the receive click logged the
        // event zero times or more than once.
        val event = events().drop(before).single { it.name == "click_quick_options" }
        assertEquals("receive", event.properties["click_on"])
        // The api property carries the user name stored under prefUserName before launch.
        assertEquals("Asha", event.properties["api"])
        // The tracker adds its common properties, whose platform wins over the event's own.
        assertEquals("Android", event.properties["platform"])
        assertTrue(event.properties.containsKey("app-version"))
    }
}
