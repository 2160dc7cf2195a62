/*
 * Robolectric tests that open MainActivity on its instant tab and check where the coin list leads:
 * the More tab's currency picker and its result, the express-listing mark's sheet, a tapped or
 * swiped row, the chart screen's history action, and the coin menu's buy and send entries. Each
 * test launches through open(). It then pumps the main looper with waitFor until the server's
 * answers have reached the UI. rows() measures and lays out the RecyclerView by hand so its
 * children exist to read and click. Next screens are read from the shadow activity's record of
 * started intents, and a test launches one itself only when it needs it. InstantRoutes,
 * TradeManager, CoinManager, PreferenceStore and AuthTokenStore are shared singletons, so tests
 * that change them undo it in restore or in finally blocks.
 */
package ralrevik.application.ui.main.ui.instant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.ui.instant.selection.SelectCurrencyActivity
import standin.ExchangeStandIn
import standin.InstantRoutes

/** The quick trade list's entries to other screens: the quote currency picker behind "More", the newer-tokens sheet. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstantEntriesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set fresh before each test by start; signIn reads users and sessions from its state.
     */
    private lateinit var server: ExchangeStandIn
    /**
     * Extra pairs that bring quote currencies BTC, ETH, EUR and USDC in beside the usual ones,
     * giving more quote currencies than the tab strip has room for; the More tests add them and
     * restore removes these same entries.
     */
    private val extraPairs = listOf(
        InstantRoutes.Pair(301, "ETH", "BTC", "Ethereum", 6, 40.0),
        InstantRoutes.Pair(302, "XRP", "ETH", "Ripple", 6, 9_000.0),
        InstantRoutes.Pair(303, "ETH", "EUR", "Ethereum", 2, 70.0),
        InstantRoutes.Pair(304, "BTC", "USDC", "Bitcoin", 2, 15.0),
    )

    /**
     * Runs before every test, so each test talks to the server ExchangeStandIn.start returns.
     */
    @Before
    fun start() {
        server = ExchangeStandIn.start()
    }

    @After
    fun restore() {
        // The next test loads the stand-in's usual pairs and coins again.
        InstantRoutes.pairs.removeAll(extraPairs)
        // Drops the express-listed mark the newer-tokens test adds for XRP.
        InstantRoutes.expressListed.clear()
        TradeManager.getInstance().setInstantTradePairs(emptyList())
        // Nulling coinList drops the cached coins; the newer-tokens test also nulls it after
        // marking XRP, before launching.
        CoinManager.coinList = null
    }

    /**
     * Opens MainActivity with the extra that selects the instant tab; every caller closes the
     * scenario through use.
     */
    private fun open() = ActivityScenario.launch<MainActivity>(
        Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
    )

    /**
     * Polls done on the test thread for up to 15 seconds, one round every 50 ms, and returns at
     * the first true check; on timeout it throws an AssertionError that names what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Robolectric's paused main looper runs posted callbacks only when idled, so without
            // this the UI never sees the server's answers and done stays false.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Measures and lays out the list at 1080 by 1920 pixels so the RecyclerView binds its children
     * without a real frame; only rows that fit in that height come back, not every adapter item.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The symbol text of each laid-out row in rvCoins, in display order.
     */
    private fun coins(main: Activity) = rows(main.findViewById(R.id.rvCoins)).map { it.findViewById<TextView>(R.id.txtCurrency).text.toString() }

    @Test
    fun picksAQuoteCurrencyBeyondTheTabsFromMore() {
        // Adds the extra pairs and empties TradeManager's pairs before launch, so the list loads a
        // pair set with more quote currencies than the tabs can show.
        InstantRoutes.pairs += extraPairs
        TradeManager.getInstance().setInstantTradePairs(emptyList())
        open().use { scenario ->
            scenario.onActivity { main ->
                val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
                // Favourites, the home currency and three more, then "More" with the rest.
                waitFor("the tabs") { tabs.tabCount == 6 }
                // Index 5 is the sixth and last tab.
                assertEquals("More", tabs.getTabAt(5)!!.text)
                tabs.getTabAt(5)!!.view.performClick()
                // The picker is started for a result, so the for-result queue is polled; peek
                // leaves the entry queued for the next line to take.
                waitFor("the currency picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
                val started = shadowOf(main).nextStartedActivityForResult
                assertEquals(SelectCurrencyActivity::class.java.name, started.intent.component!!.className)

                // Builds the picker from the same intent, since the recorded start does not run
                // it; setup drives it through create, start and resume.
                val picker = Robolectric.buildActivity(SelectCurrencyActivity::class.java, started.intent).setup().get()
                ralrevik.application.Screenshots.capture(picker, "select-currency.png")
                val offered = rows(picker.findViewById(R.id.rvItems))
                // Only EUR and USDC are offered, the quote currencies that got no tab of their
                // own.
                assertEquals(listOf("EUR", "USDC"), offered.map { it.findViewById<TextView>(R.id.currencySymbol).text.toString() })
                // Index 1 is the second offered row, USDC.
                offered[1].findViewById<View>(R.id.itemLayout).performClick()
                assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
                assertEquals("USDC", shadowOf(picker).resultIntent.getStringExtra("selectedCurrency"))

                // Back on the list, it shows the picked currency's coins.
                shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
                // The USDC list holds only BTC, from the BTC/USDC pair (304) in extraPairs.
                waitFor("USDC rows") { coins(main) == listOf("BTC") }
                // The More tab names the picked currency.
                waitFor("the More tab's label") { tabs.getTabAt(5)!!.text == "USDC" }
            }
        }
    }

    @Test
    fun leavingTheMorePickerSelectsTheShownCurrencyAgain() {
        InstantRoutes.pairs += extraPairs
        TradeManager.getInstance().setInstantTradePairs(emptyList())
        open().use { scenario ->
            scenario.onActivity { main ->
                val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
                waitFor("the tabs") { tabs.tabCount == 6 }
                // Index 1 is the home currency's tab, selected by default once the tabs exist.
                waitFor("INR selected") { tabs.selectedTabPosition == 1 }
                // Clicking More moves the selection to tab 5 while the picker is open.
                tabs.getTabAt(5)!!.view.performClick()
                waitFor("the currency picker") { shadowOf(main).peekNextStartedActivityForResult() != null }
                val started = shadowOf(main).nextStartedActivityForResult
                // Back without a pick.
                shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
                // A cancelled result must bring the selection back from More to the tab shown
                // before.
                waitFor("the INR tab again") { tabs.selectedTabPosition == 1 }
                // With nothing picked, the More tab keeps its own label.
                assertEquals("More", tabs.getTabAt(5)!!.text)
            }
        }
    }

    @Test
    fun anExpressListedCoinsMarkOpensTheNewerTokensSheet() {
        // Marks XRP as express-listed on the server, then nulls the cached coins so the launch
        // fetches coins that carry the mark.
        InstantRoutes.expressListed += "XRP"
        CoinManager.coinList = null
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("INR rows") { coins(main).size == 4 }
                val xrp = rows(main.findViewById(R.id.rvCoins)).first { it.findViewById<TextView>(R.id.txtCurrency).text == "XRP" }
                val mark = xrp.findViewById<View>(R.id.expressListingCurrencyImage)
                assertEquals(View.VISIBLE, mark.visibility)
                mark.performClick()
                // The sheet is added through InstantHomeFragment's child fragment manager, so it
                // is looked up there by tag, and the wait lasts until its view exists.
                val fragment = main.supportFragmentManager.fragments.first { it is InstantHomeFragment }
                waitFor("the newer-tokens sheet") { fragment.childFragmentManager.findFragmentByTag("Custom Bottom Sheet")?.view != null }
                val sheet = fragment.childFragmentManager.findFragmentByTag("Custom Bottom Sheet")!!
                // The title puts the coin's name first, then its symbol in brackets.
                assertEquals("Ripple (XRP)", sheet.requireView().findViewById<TextView>(R.id.newerTokensTitle).text.toString())
            }
        }
    }

    @Test
    fun aTappedCoinOpensItsQuickTradeChart() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("INR rows") { coins(main).size == 4 }
                // Clicks the row itself, not its menu button.
                rows(main.findViewById(R.id.rvCoins)).first { it.findViewById<TextView>(R.id.txtCurrency).text == "ETH" }.performClick()
                // The chart screen is a plain start, not for a result.
                waitFor("the chart screen") { shadowOf(main).peekNextStartedActivity() != null }
                // The chart screen comes with quick trade; it is started by class name.
                val started = shadowOf(main).nextStartedActivity
                assertEquals(QTChartScreenActivity::class.java.name, started.component!!.className)
                // A tap opens the chart on the buy side, for the row's coin against the selected
                // INR quote.
                assertEquals("ETH", started.getStringExtra("EXTRA_CURRENCY_SYMBOL"))
                assertEquals("INR", started.getStringExtra("EXTRA_CURRENCY"))
                assertEquals("buy", started.getStringExtra("EXTRA_BUY_SELL_TYPE"))
            }
        }
    }

    @Test
    fun aSwipedCoinOpensQuickTradeOnThatSide() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("INR rows") { coins(main).size == 4 }
                val row = rows(main.findViewById(R.id.rvCoins)).first { it.findViewById<TextView>(R.id.txtCurrency).text == "ETH" }
                // A swipe to the left, past a third of the row: sell.
                val swipe = row.findViewById<View>(R.id.swipeLayout)
                // All events share this down time, and each event is 20 ms after the one before.
                val at = android.os.SystemClock.uptimeMillis()
                // The finger goes from x 900 to x 100, 800 px to the left, past a third of the
                // 1080 px width that rows() gave the row (360 px).
                listOf(android.view.MotionEvent.ACTION_DOWN to 900f, android.view.MotionEvent.ACTION_MOVE to 850f, android.view.MotionEvent.ACTION_MOVE to 700f,
                    android.view.MotionEvent.ACTION_MOVE to 400f, android.view.MotionEvent.ACTION_MOVE to 100f, android.view.MotionEvent.ACTION_UP to 100f)
                    .forEachIndexed { i, (action, x) -> swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 20L * i, action, x, 20f, 0)) }
                waitFor("quick trade") { shadowOf(main).peekNextStartedActivity() != null }
                val started = shadowOf(main).nextStartedActivity
                assertEquals(ralrevik.application.ui.compose.QtActivity::class.java.name, started.component!!.className)
                assertEquals("ETH", started.getStringExtra("coinCode"))
                assertEquals("INR", started.getStringExtra("quoteCurrency"))
                // The -1 default fails the match if no side extra was sent.
                assertEquals(trade.BuySellSide.Sell.type, started.getIntExtra("side", -1))
            }
        }
    }

    /** A stand-in user is signed in (the host's network is online, as the menu loader and the chart's history check). */
    private fun signIn() {
        // Issues a session for the server's user stored under this key.
        val session = server.state.issue(server.state.users.getValue("9999900000"))
        // Tokens and the isLogin flag make the app treat the user as signed in; every caller
        // clears both in its finally block.
        network.AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        prefs.PreferenceStore.putBoolean("isLogin", true)
    }

    @Test
    fun aTappedCoinsChartOpensThePairsHistory() {
        signIn()
        // The finally block clears the sign-in even when an assertion fails, since restore does
        // not touch it.
        try {
            // Holds the chart intent outside the first scenario, so the chart can be launched
            // after MainActivity's scenario has closed.
            var chart: Intent? = null
            open().use { scenario ->
                scenario.onActivity { main ->
                    waitFor("INR rows") { coins(main).size == 4 }
                    rows(main.findViewById(R.id.rvCoins)).first { it.findViewById<TextView>(R.id.txtCurrency).text == "ETH" }.performClick()
                    waitFor("the chart screen") { shadowOf(main).peekNextStartedActivity() != null }
                    chart = shadowOf(main).nextStartedActivity
                }
            }
            // Launches the recorded chart intent for real.
            androidx.test.core.app.ActivityScenario.launch<QTChartScreenActivity>(chart).use { scenario ->
                scenario.onActivity { activity ->
                    activity.binding.toolbar.historyAction.performClick()
                    val started = shadowOf(activity).nextStartedActivity
                    assertEquals(ralrevik.application.ui.main.ui.orders.OrderHistoryActivity::class.java.name, started.component!!.className)
                    // The pair name is the coin and the quote joined by a slash.
                    assertEquals("ETH/INR", started.getStringExtra("pairName"))
                }
            }
        } finally {
            prefs.PreferenceStore.putBoolean("isLogin", false)
            network.AuthTokenStore(context).clear()
        }
    }

    @Test
    fun aCoinsMenuBuyOpensQuickTrade() {
        signIn()
        try {
            open().use { scenario ->
                scenario.onActivity { main ->
                    waitFor("INR rows") { coins(main).size == 4 && CoinManager.coinSettings != null }
                    rows(main.findViewById(R.id.rvCoins)).first { it.findViewById<TextView>(R.id.txtCurrency).text == "XRP" }
                        .findViewById<View>(R.id.btnCoinDetails).performClick()
                    // The menu is a dialog, so it is reached through ShadowDialog's latest dialog
                    // rather than the activity's views.
                    waitFor("the coin's menu") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
                    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBuyMenu).performClick()
                    // The buy start is read straight after the click, so it must happen during the
                    // click.
                    val started = shadowOf(main).nextStartedActivity
                    assertEquals(ralrevik.application.ui.compose.QtActivity::class.java.name, started.component!!.className)
                    assertEquals("XRP", started.getStringExtra("coinCode"))
                    assertEquals("INR", started.getStringExtra("quoteCurrency"))
                    assertEquals(trade.BuySellSide.Buy.type, started.getIntExtra("side", -1))
                }
            }
        } finally {
            prefs.PreferenceStore.putBoolean("isLogin", false)
            network.AuthTokenStore(context).clear()
        }
    }

    @Test
    fun aSignedInUserSendsACoinFromItsMenu() {
        signIn()
        try {
            open().use { scenario ->
                scenario.onActivity { main ->
                    waitFor("INR rows") { coins(main).size == 4 && CoinManager.coinSettings != null }
                    val eth = rows(main.findViewById(R.id.rvCoins)).first { it.findViewById<TextView>(R.id.txtCurrency).text == "ETH" }
                    eth.findViewById<View>(R.id.btnCoinDetails).performClick()
                    waitFor("the coin's menu") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
                    val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                    // The menu is headed with the coin's full name.
                    assertEquals("Ethereum", menu.findViewById<TextView>(R.id.tvCoinName).text.toString())
                    menu.findViewById<View>(R.id.tvSendMenu).performClick()
                    waitFor("the send screen") { shadowOf(main).peekNextStartedActivity() != null }
                    val started = shadowOf(main).nextStartedActivity
                    assertEquals(ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity::class.java.name, started.component!!.className)
                    // The screen kind is sent as ScreenType.SendAddress's int value; -1 means the
                    // extra is missing.
                    assertEquals(ralrevik.application.data.remote.apimanager.ScreenType.SendAddress.value, started.getIntExtra("SendReceiveScreen", -1))
                    // The send action also leaves ETH as CoinManager's selected coin.
                    assertEquals("ETH", CoinManager.getInstance().getSelectedCoin().currencySymbol)
                }
            }
        } finally {
            prefs.PreferenceStore.putBoolean("isLogin", false)
            network.AuthTokenStore(context).clear()
        }
    }
}
