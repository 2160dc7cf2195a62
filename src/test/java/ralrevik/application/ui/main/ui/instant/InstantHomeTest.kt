/*
 * Robolectric tests of InstantHomeFragment inside MainActivity, backed by the ExchangeStandIn
 * server: the coin list and its live prices, the quote currency tabs, sorting from the toolbar and
 * from the column heads, favourites, guest banners and the notification permission sheet. Each
 * test opens MainActivity on the instant tab. waitFor then idles the main looper until a condition
 * on the laid-out rows holds, and on a timeout diagnose reports what TradeManager, CoinManager,
 * the DralaRo database and the server hold. rows lays out the RecyclerView by hand so its children
 * can be read. text, change and volume turn row texts into numbers for the order and price checks.
 */
package ralrevik.application.ui.main.ui.instant

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import standin.ExchangeStandIn
import standin.InstantRoutes

/** The quick trade tab (InstantHomeFragment) of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstantHomeTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ExchangeStandIn

    /**
     * Runs before every test, so each test gets the server ExchangeStandIn.start returns.
     */
    @Before
    fun startServer() {
        server = ExchangeStandIn.start()
        // The application starts Koin; a test application that didn't gets it started here.
        if (org.koin.core.context.GlobalContext.getOrNull() == null) app.di3.KoinBootstrap.start(context)
    }

    /**
     * Opens MainActivity with the extra that selects the instant tab; every caller closes the
     * scenario through use.
     */
    private fun open() = ActivityScenario.launch<MainActivity>(
        Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityInstantTab")
    )

    /** Runs the main looper until [done] holds (the server and the socket answer on their own threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Each pass idles the paused main looper, checks done, then sleeps 50 ms, for up to 15
        // seconds.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // Adds diagnose's snapshot to the message, so a timeout shows which stage of loading never
        // arrived.
        throw AssertionError("timed out waiting for $what; " + diagnose())
    }

    /**
     * A one-line snapshot for timeout messages: the counts of instant pairs, cached coins and
     * stored INR rows, socket connections, every request received, and favourites per user.
     */
    private fun diagnose(): String {
        val pairs = ralrevik.application.ui.exchange.TradeManager.getInstance().instantTradePairs.size
        // Null when no coin list has been cached yet.
        val coins = ralrevik.application.data.managers.CoinManager.coinList?.coinArrayList?.size
        // runCatching turns a failing database read into stored=null, so the timeout message still
        // comes out.
        val stored = runCatching { app.dralaro.DralaRoRepositoryImpl.getInstance(context).dao.selectByQuoteCurrency("INR").executeAsList().size }.getOrNull()
        // Each received request is shown as method, path, authorization and body.
        return "pairs=$pairs coins=$coins stored=$stored sockets=${server.socketConnections} received=${server.received.map { it.method + " " + it.path + " " + it.authorization + " " + it.body }} favourites=${InstantRoutes.favourites}"
    }

    /**
     * Measures and lays out rvCoins at 1080 by 1920 pixels so it binds children with no real
     * frame; only rows that fit in that height are returned.
     */
    private fun rows(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.rvCoins)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The texts shown under [view]. */
    private fun shown(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheQuoteCurrencysCoinsWithLivePrices() {
        open().use { scenario ->
            scenario.onActivity { main ->
                assertTrue(main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.INSTANT)) is InstantHomeFragment)
                // One priced row is enough to stop waiting; the first row is the one read below.
                waitFor("priced rows") { rows(main).any { it.findViewById<View>(R.id.txtPrice).visibility == View.VISIBLE } }
                val rows = rows(main)
                // The list starts sorted by coin name, A to Z (Bitcoin, Ethereum, Ripple, Tether).
                assertEquals(listOf("BTC", "ETH", "XRP", "USDT"), rows.map { text(it, R.id.txtCurrency) })
                val btc = rows.first()
                assertEquals("Bitcoin", text(btc, R.id.txtCoinFullName))
                // The price text must parse as a plain number; grouped text such as "1,234" would
                // throw.
                val shown = text(btc, R.id.txtPrice).toDouble()
                val served = server.state.price("BTCINR")!!
                // Allows a 5% gap against the served price: a served 100.0 accepts any shown value
                // strictly between 95 and 105, since prices may move between fetch and check.
                assertTrue("shown $shown, server $served", kotlin.math.abs(shown - served) / served < 0.05)
                // The figures come from the coin database the feed wrote.
                ralrevik.application.Screenshots.capture(main, "instant-home.png")
                val stored = app.dralaro.DralaRoRepositoryImpl.getInstance(context).dao.selectByQuoteCurrency("INR").executeAsList()
                // One stored row per INR coin shown.
                assertEquals(4, stored.size)
            }
        }
    }

    /**
     * The quote currency tab strip of the main screen.
     */
    private fun tabs(main: MainActivity) = main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)

    @Test
    fun switchesTheQuoteCurrencyByItsTab() {
        open().use { scenario ->
            scenario.onActivity { main ->
                // Favourites, then the quote currencies with the home currency first.
                waitFor("the tabs") { tabs(main).tabCount == 3 }
                // The favourites tab has no text, so its label reads as null.
                assertEquals(listOf(null, "INR", "USDT"), (0 until 3).map { tabs(main).getTabAt(it)!!.text?.toString() })
                waitFor("INR rows") { rows(main).size == 4 }
                // Tab 2 is USDT.
                tabs(main).getTabAt(2)!!.view.performClick()
                // The USDT list has three coins, and all must be priced before the first is read.
                waitFor("USDT rows with prices") {
                    rows(main).size == 3 && rows(main).all { it.findViewById<View>(R.id.txtPrice).visibility == View.VISIBLE }
                }
                assertEquals(listOf("BTC", "ETH", "XRP"), rows(main).map { text(it, R.id.txtCurrency) })
                val shown = text(rows(main).first(), R.id.txtPrice).toDouble()
                val served = server.state.price("BTCUSDT")!!
                // The same 5% tolerance, against the BTCUSDT price.
                assertTrue("shown $shown, server $served", kotlin.math.abs(shown - served) / served < 0.05)
            }
        }
    }

    /** The 24h change a row shows, signed by its colour. */
    private fun change(row: View): Double {
        val view = row.findViewById<TextView>(R.id.txtPercentDiff)
        // Drops the % sign, so "2.5%" reads 2.5.
        val value = view.text.toString().removeSuffix("%").toDouble()
        // A row in red_multi is negated, so a red "2.5%" gives -2.5; any other colour keeps the
        // parsed sign.
        return if (view.currentTextColor == context.getColor(R.color.red_multi)) -value else value
    }

    @Test
    fun sortsByTheToolbarsChoice() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("priced rows") { rows(main).size == 4 && rows(main).all { it.findViewById<View>(R.id.txtPercentDiff).visibility == View.VISIBLE } }
                main.homeBinding.layoutToolbar.imgSort.performClick()
                // The sort menu is the latest PopupWindow the application's shadow saw.
                val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
                val choices = popup.contentView as android.view.ViewGroup
                // Every child of the popup is cast to TextView, and the one reading "Top Gainers"
                // is clicked.
                val topGainers = (0 until choices.childCount).map { choices.getChildAt(it) as TextView }.first { it.text == "Top Gainers" }
                topGainers.performClick()
                // Top gainers: highest 24h change first.
                waitFor("rows by change") { rows(main).map { change(it) }.let { it == it.sortedDescending() } }
                assertEquals(4, rows(main).size)
            }
        }
    }

    @Test
    fun guestSeesTheLoginCardOnTheFavouritesTab() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("the tabs") { tabs(main).tabCount == 3 }
                // Tab 0 is favourites.
                tabs(main).getTabAt(0)!!.view.performClick()
                // isShown holds only when the view and all its ancestors are visible.
                waitFor("the login card") { main.findViewById<View>(R.id.tvSignup).isShown }
                // The guest gets the login card in place of the coin list.
                assertEquals(View.GONE, main.findViewById<View>(R.id.rvCoins).visibility)
            }
        }
    }

    @Test
    fun starsACoinAndFindsItOnTheFavouritesTab() {
        // A signed-in user of the stand-in.
        val user = server.state.users.getValue("9999900000")
        val session = server.state.issue(user)
        network.AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        prefs.PreferenceStore.putBoolean("isLogin", true)
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("INR rows") { rows(main).size == 4 }
                val btc = rows(main).first { text(it, R.id.txtCurrency) == "BTC" }
                btc.findViewById<View>(R.id.imgFavourite).performClick()
                // Waits until the server has recorded favourite 164 for this user.
                waitFor("the favourite saved") { InstantRoutes.favourites[user.userId]?.contains(164) == true }
                tabs(main).getTabAt(0)!!.view.performClick()
                // Favourites then hold the one starred coin.
                waitFor("the favourites list") { rows(main).size == 1 }
                val row = rows(main).single()
                assertEquals("BTC", text(row, R.id.txtCurrency))
                // The quote name is shown with a leading " | ".
                assertEquals(" | INR", text(row, R.id.txtQuoteCurrencyName))
                // The star reached the server as a POST to the favourites path.
                assertTrue(server.received.any { it.method == "POST" && it.path == "/api/v1/coins/myFavourite" })
                // The outcome shows as a snackbar.
                waitFor("the snackbar") { shown(main.window.decorView).any { it.contains("Bitcoin has been added to your favourites") } }
            }
        }
    }

    /** The amount a row's volume shows ("44,728,655.34 INR"). */
    private fun volume(row: View) = text(row, R.id.txtTradeValue).trim().substringBefore(' ').replace(",", "").toDoubleOrNull()

    @Test
    fun sortsByTheColumnHeads() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("priced rows") { rows(main).size == 4 && rows(main).all { it.findViewById<View>(R.id.txtTradeValue).visibility == View.VISIBLE } }
                // Row prices in display order; the text must parse as a plain number.
                fun prices() = rows(main).map { text(it, R.id.txtPrice).toDouble() }
                // Each column head toggles: the first click sorts lowest first, the second highest
                // first.
                main.findViewById<View>(R.id.tvSortPrice).performClick()
                waitFor("rows by price, lowest first") { prices().let { it.size == 4 && it == it.sorted() } }
                main.findViewById<View>(R.id.tvSortPrice).performClick()
                waitFor("rows by price, highest first") { prices().let { it.size == 4 && it == it.sortedDescending() } }
                main.findViewById<View>(R.id.tvSortVolume).performClick()
                // Volumes that fail to parse become -1.0 and fail the check, so rows still showing
                // a placeholder cannot pass as sorted.
                waitFor("rows by volume, lowest first") { rows(main).map { volume(it) ?: -1.0 }.let { it.size == 4 && -1.0 !in it && it == it.sorted() } }
                main.findViewById<View>(R.id.tvSortVolume).performClick()
                waitFor("rows by volume, highest first") { rows(main).map { volume(it) ?: -1.0 }.let { it.size == 4 && -1.0 !in it && it == it.sortedDescending() } }
                main.findViewById<View>(R.id.tvSortChange).performClick()
                // Change sorting is checked on the colour-signed values from change().
                waitFor("rows by change, lowest first") { rows(main).map { change(it) }.let { it.size == 4 && it == it.sorted() } }
                main.findViewById<View>(R.id.tvSortChange).performClick()
                waitFor("rows by change, highest first") { rows(main).map { change(it) }.let { it.size == 4 && it == it.sortedDescending() } }
                // The choice is kept as the list's sort (PercentDiffDesc).
                assertEquals(8, prefs.PreferenceStore.getIntPreferences("prefDralaRoSortingChoice"))
            }
        }
    }

    @Test
    fun guestRegistersFromAQuoteCurrencyTabsBanner() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("the register banner") { main.findViewById<View>(R.id.tvRegister).isShown }
                // The header is a TextView that names the selected quote currency.
                assertEquals("Prices in INR", main.findViewById<TextView>(R.id.currencyHeaderLayout).text.toString())
                main.findViewById<View>(R.id.currencyRegisterBanner).performClick()
                // The registration start is read straight after the click, so it must happen
                // during the click.
                val started = shadowOf(main).nextStartedActivity
                assertEquals(ralrevik.application.ui.webview.RegistrationActivity::class.java.name, started.component!!.className)
            }
        }
    }

    /** Opens the list without the notification permission and returns the sheet that asks for it. */
    private fun notificationSheet(main: MainActivity): app.instant.OptionsBottomSheet {
        // Denies the notification permission before the fragment checks it.
        shadowOf(main.application).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The sheet is not expected before the first list is in.
        waitFor("priced rows") { rows(main).size == 4 }
        // Half a second after the first list.
        val home = main.supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.INSTANT))!!
        // idle() alone does not move the looper's clock, so each pass advances it by 600 ms, past
        // the half-second delay, before looking for the sheet.
        waitFor("the notification sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            home.childFragmentManager.findFragmentByTag("notification_sheet") != null
        }
        val sheet = home.childFragmentManager.findFragmentByTag("notification_sheet") as app.instant.OptionsBottomSheet
        // The sheet's label and button texts come from these string resources.
        assertEquals(main.getString(R.string.strGnreOccrd), sheet.binding!!.labelOne.text.toString())
        assertEquals(main.getString(R.string.strTakMeToSetting), sheet.binding!!.buttonOne.text.toString())
        return sheet
    }

    @Test
    fun asksForNotificationsOnceTheListIsThere() {
        open().use { scenario ->
            scenario.onActivity { main ->
                val sheet = notificationSheet(main)
                // A click on the sheet's root view asks for the permission.
                sheet.binding!!.rootView.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val asked = shadowOf(main).lastRequestedPermission
                // Exactly one permission is requested, POST_NOTIFICATIONS.
                assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked?.requestedPermissions?.toList())
                // The sheet is dismissed: either still being removed or already gone.
                assertTrue(sheet.isRemoving || !sheet.isAdded)
            }
        }
    }

    @Test
    fun notificationSheetsFirstButtonPutsTheNextAskFifteenDaysAhead() {
        open().use { scenario ->
            scenario.onActivity { main ->
                val sheet = notificationSheet(main)
                // The first button leads to settings and does not ask for the permission.
                sheet.binding!!.buttonOne.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The next ask time is stored in epoch milliseconds; it must be more than 14 days
                // (14 × 86,400,000 ms) past now, which leaves a day of slack against the fifteen
                // the test name expects.
                assertTrue(prefs.PreferenceStore.getLong("notificationPermissionRequestTime") > System.currentTimeMillis() + 14 * 86_400_000L)
                assertTrue(!sheet.isAdded)
                // No runtime permission request was made.
                assertEquals(null, shadowOf(main).lastRequestedPermission)
            }
        }
    }

    @Test
    fun guestsLoginCardStartsSignUp() {
        open().use { scenario ->
            scenario.onActivity { main ->
                waitFor("the login card") { main.findViewById<View>(R.id.txtActionSignup).isShown && text(main.findViewById(R.id.loginCard), R.id.title).isNotEmpty() }
                assertEquals("Log in or sign up to access your wallet", text(main.findViewById(R.id.loginCard), R.id.title))
                assertEquals("Sign up", text(main.findViewById(R.id.loginCard), R.id.txtActionSignup))
                main.findViewById<View>(R.id.txtActionSignup).performClick()
                // The sign-up start is read straight after the click.
                val started = shadowOf(main).nextStartedActivity
                assertEquals(ralrevik.application.ui.webview.RegistrationActivity::class.java.name, started.component!!.className)
            }
        }
    }
}
