/*
 * Exercises MainActivity's portfolio tab against the ExchangeStandIn server. signIn creates a user
 * and saves its tokens, sets isLogin, and fills PortfolioRoutes' wallet with INR and a ZZC
 * holding. openPortfolio launches MainActivity asking for the portfolio tab. Tests poll with
 * settle until loaded values appear, then switch to the assets tab. They open a coin's bottom
 * sheet or locked-balance sheet and check its figures and the intents its rows start. routed
 * follows an intent through CoinInfoActivity to see what it opens.
 */
package app.ui.portfolio

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import app.exchange.order.MyOrdersFragment
import app.exchange.order.TradeOrderFragment
import app.taldera.host.PacksTestSupport
import com.github.mikephil.charting.charts.PieChart
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.history.HistoryActivity
import ralrevik.application.ui.lend.LendActivity
import app.di3.KoinBootstrap
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.Fragment
import ralrevik.application.ui.user.verifymobile.VerifyMobileActivity
import ralrevik.application.ui.webview.RegistrationActivity
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.CoinList
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.MainTabFactory
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import standin.ExchangeStandIn
import standin.PortfolioRoutes

/** The portfolio tab, reached from the main screen's portfolio tab, against the stand-in's wallet. */
@RunWith(RobolectricTestRunner::class)
class PortfolioTabTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    @Before
    fun start() {
        // Koin is started only when no global context exists, and stop() stops it after each test.
        if (GlobalContext.getOrNull() == null) KoinBootstrap.start(context)
    }

    /** The pairs and coins a test stored in the app's singletons go (the selected coin is the user's currency again, no balances), as in a new process: the next test's app loads them. */
    @After
    fun stop() {
        stopKoin()
        TradeManager.getInstance().setTradePairs(emptyList())
        TradeManager.getInstance().setInstantTradePairs(emptyList())
        CoinManager.coinList = null
        CoinManager.coinSettings = null
        CoinManager.setSelectedCoin(CoinManager.defaultCurrency)
        WalletBalanceManager.updateBalances(emptyList())
    }

    /**
     * Returns the new user's id so a test can change that user's wallet or status. The random
     * suffix keeps users on the same server distinct.
     */
    private fun signIn(): String {
        val user = server.state.addUser("+1555010" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PortfolioRoutes.wallet(user.userId).apply {
            put("INR", PortfolioRoutes.Holding(5_000.0))
            // ZZC totals 4: 2 available, 0.5 in trade and 1.5 lent, all at an average price of
            // 100.
            put("ZZC", PortfolioRoutes.Holding(available = 2.0, inTrade = 0.5, lent = 1.5, averagePrice = 100.0))
        }
        return user.userId
    }

    private fun openPortfolio() = ActivityScenario.launch<MainActivity>(
        Intent(context, MainActivity::class.java).putExtra("intentMainActivitySelectTab", "mainActivityPortfolioTab")
    )

    /**
     * Generic over the activity, so the same wait serves MainActivity and CoinDetailActivity. It
     * sleeps 20 ms, idles the looper and checks until on the activity's thread, and returns
     * without failing after 10 seconds.
     */
    private fun <A : android.app.Activity> settle(scenario: ActivityScenario<A>, until: (A) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = until(it) }
        }
    }

    /**
     * The cast throws if the portfolio tab's fragment has not been added, so this is called only
     * once the tab exists.
     */
    private fun MainActivity.portfolio() =
        supportFragmentManager.findFragmentByTag(MainTabFactory.tagOf(MainTab.PORTFOLIO)) as PortfolioFragment

    /**
     * Null until the portfolio's assets tab has created its fragment.
     */
    private fun MainActivity.assets() = portfolio().childFragmentManager.fragments.filterIsInstance<PortfolioAssetsFragment>().firstOrNull()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun headerMasksAndShowsValuesWithOverviewAndAssets() {
        signIn()
        openPortfolio().use { scenario ->
            // The overview's figures: 4 ZZC bought at 100, each worth 100 now (no ZZC price: the average).
            settle(scenario) { it.portfolio().view?.text(R.id.tvInvestedValue)?.isNotEmpty() == true && WalletBalanceManager.getBalance("INR") != null }
            scenario.onActivity { main ->
                val page = main.portfolio().requireView()
                assertEquals("400.00", page.text(R.id.tvInvestedValue))
                // Available is the 2 free ZZC at 100, so 200.00, shown as approximate.
                assertEquals("\u2248200.00", page.text(R.id.tvAvailableBalance))
                // Locked is the 0.5 in trade plus the 1.5 lent, 2 ZZC at 100.
                assertEquals("200.00", page.text(R.id.tvLockedBalance))
                // The pie: one slice a coin held.
                val pie = main.portfolio().childFragmentManager.fragments.filterIsInstance<PortfolioOverviewFragment>().first()
                    .requireView().findViewById<PieChart>(R.id.pieChart)
                assertEquals(listOf("ZZC"), pie.data.i.single().entries.map { it.label })
                // The eye masks the header's value and shows it again.
                val value = page.findViewById<TextView>(R.id.tvHeaderMainValue)
                // The unmasked text is kept to show that the first click changed it.
                val shown = value.text.toString()
                page.findViewById<View>(R.id.ivHideValues).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The masked state is stored under PREF_IS_HIDE_PORTFOLIO_VALUES.
                assertTrue(PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES"))
                assertTrue(value.text.toString() != shown)
                page.findViewById<View>(R.id.ivHideValues).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Shown again: the wallet's INR, loaded by now.
                assertEquals("5,000.00", value.text.toString())
                // The assets tab lists the coin held.
                main.portfolio().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            }
            settle(scenario) { it.assets()?.view?.findViewById<RecyclerView>(R.id.assetsList)?.childCount == 1 }
            scenario.onActivity { main ->
                val row = main.assets()!!.requireView().findViewById<RecyclerView>(R.id.assetsList).getChildAt(0)
                assertEquals("ZZC", row.text(R.id.assetName))
                // The row's amount is the full 4 ZZC, locked parts included, and its value is 4 at
                // 100.
                assertEquals("4", row.text(R.id.assetAmount))
                assertEquals("400.00", row.text(R.id.assetValue))
            }
        }
    }

    @Test
    fun nothingInvestedShowsNoReturnPercentage() {
        // signIn returns the user id, so ZZC is removed from that user's wallet before the screen
        // opens.
        PortfolioRoutes.wallet(signIn()).remove("ZZC")
        openPortfolio().use { scenario ->
            // Only INR held: nothing invested (0.0 from the server), so only the grey equal icon, no "0.00%".
            settle(scenario) { it.portfolio().view?.text(R.id.tvInvestedValue)?.isNotEmpty() == true }
            scenario.onActivity { assertEquals("", it.portfolio().requireView().text(R.id.tvUnrealisedReturn)) }
        }
    }

    @Test
    fun coinSheetShowsBalancesPricesAndLeadsToItsActions() {
        signIn()
        // Coins, settings and pairs are set before launch so the sheet finds ZZC's settings and a
        // ZZC-INR pair for both exchange and quick trade. stop() clears them again.
        CoinManager.coinList = CoinList(arrayListOf(Coin("ZZC", 8)))
        CoinManager.coinSettings = listOf(
            CoinSetting("ZZC", lendingEnabled = true, exchangeTradingEnabled = true, defaultExchangePair = "ZZC-INR",
                jalteRelEnabled = true, defaultQTPair = "ZZC-INR")
        )
        TradeManager.getInstance().setTradePairs(listOf(TradePair("ZZC", "INR", "ZZC", "INR", 8, 2, 4, 2, true)))
        TradeManager.getInstance().setInstantTradePairs(listOf(
            InstantTradePair(1, "ZZC-INR", "ZZC", "INR", "ZZC", false, true, "", 2, 8, null, null, null)
        ))
        openPortfolio().use { scenario ->
            settle(scenario) { it.portfolio().view?.text(R.id.tvInvestedValue)?.isNotEmpty() == true }
            scenario.onActivity { it.portfolio().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() }
            settle(scenario) { it.assets()?.view?.findViewById<RecyclerView>(R.id.assetsList)?.childCount == 1 }
            scenario.onActivity { main ->
                main.assets()!!.requireView().findViewById<RecyclerView>(R.id.assetsList).getChildAt(0).performClick()
            }
            settle(scenario) { it.assets()!!.childFragmentManager.fragments.any { f -> f is PortfolioCoinBottomSheet && f.view != null } }
            scenario.onActivity { main ->
                val sheet = main.assets()!!.childFragmentManager.fragments.filterIsInstance<PortfolioCoinBottomSheet>().first()
                val view = sheet.requireView()
                assertEquals("ZZC", view.text(R.id.title))
                // The 2 available ZZC are shown with eight decimal places.
                assertEquals("2.00000000", view.text(R.id.coinValue))
                // In trade shows 2, the 0.5 in orders plus the 1.5 lent.
                assertEquals("2.00000000", view.text(R.id.inTradeCoinValue))
                assertEquals("100.00", view.text(R.id.averageBuyPriceValue))
                // With no ZZC price, the current price shows the average of 100.
                assertEquals("100.00", view.text(R.id.currentPriceValue))
                // Wallet history opens the coin's screen from the portfolio.
                view.findViewById<View>(R.id.llWalletHistoryOption).performClick()
                // nextStartedActivity takes each started intent off the queue, so each click's
                // intent is read before the next click.
                val history = shadowOf(main).nextStartedActivity
                assertEquals(CoinInfoActivity::class.java.name, history.component!!.className)
                assertEquals(true, history.getBooleanExtra(ConstantActivity.FROM_PORTFOLIO, false))
                // It opens the coin's wallet history with the coin selected.
                val walletHistory = routed(history)
                assertEquals(HistoryActivity::class.java.name, walletHistory.component!!.className)
                assertEquals(2, walletHistory.getIntExtra("typeOfHistory", 0))
                assertEquals("ZZC", CoinManager.getSelectedCoinSymbol())
                // Quick trade opens the coin's screen for a quick trade, with the coin's setting.
                view.findViewById<View>(R.id.llJalterelOption).performClick()
                val quick = shadowOf(main).nextStartedActivity
                assertEquals(CoinInfoActivity::class.java.name, quick.component!!.className)
                assertEquals(true, quick.getBooleanExtra(ConstantActivity.FROM_QUICK_TRADE, false))
                // It opens quick trade of the coin's default pair.
                val trade = routed(quick)
                assertEquals(QtActivity::class.java.name, trade.component!!.className)
                assertEquals("ZZC" to "INR", trade.getStringExtra("coinCode") to trade.getStringExtra("quoteCurrency"))
                // Send opens the coin's send screen.
                view.findViewById<View>(R.id.llSendOption).performClick()
                val send = shadowOf(main).nextStartedActivity
                assertEquals(SendReceiveAddressActivity::class.java.name, send.component!!.className)
                // The same send-and-receive screen is opened with SendReceiveScreen 1 here and 2
                // for receive below.
                assertEquals(1, send.getIntExtra("SendReceiveScreen", 0))
                // Exchange opens the pair's market; receive the coin's receive screen.
                view.findViewById<View>(R.id.llExchangeOption).performClick()
                assertEquals(CoinDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
                // The exchange click also sets TradeManager's selected pair to the coin's default
                // exchange pair.
                assertEquals("ZZC-INR", TradeManager.getInstance().selectedTradePair.tradePairName)
                view.findViewById<View>(R.id.llReceiveOption).performClick()
                val receive = shadowOf(main).nextStartedActivity
                assertEquals(SendReceiveAddressActivity::class.java.name, receive.component!!.className)
                assertEquals(2, receive.getIntExtra("SendReceiveScreen", 0))
                // Lend opens the coin screen with the portfolio flag only.
                view.findViewById<View>(R.id.llLendOption).performClick()
                val lend = shadowOf(main).nextStartedActivity
                assertEquals(CoinInfoActivity::class.java.name, lend.component!!.className)
                assertEquals(LendActivity::class.java.name, routed(lend).component!!.className)
            }
        }
    }

    /** What CoinInfoActivity, started by [intent], opens. */
    private fun routed(intent: Intent): Intent =
        shadowOf(Robolectric.buildActivity(CoinInfoActivity::class.java, intent).create().get()).nextStartedActivity

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun exchangeFromTheCoinSheetPlacesALimitBuyAndAMarketSell() {
        val user = signIn()
        // clear drops signIn's holdings, leaving 500,000 INR and 2 ETH, one asset row.
        val wallet = PortfolioRoutes.wallet(user).apply {
            clear()
            put("INR", PortfolioRoutes.Holding(500_000.0))
            put("ETH", PortfolioRoutes.Holding(2.0, averagePrice = 150_000.0))
        }
        var exchange: Intent? = null
        openPortfolio().use { scenario ->
            // The settings and exchange pairs the app loads show the sheet's Exchange and Lend rows.
            settle(scenario) { CoinManager.coinSettings != null && TradeManager.getInstance().tradePairs.isNotEmpty() && CoinManager.coinList != null }
            scenario.onActivity { it.portfolio().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() }
            settle(scenario) { it.assets()?.view?.findViewById<RecyclerView>(R.id.assetsList)?.childCount == 1 }
            scenario.onActivity { it.assets()!!.requireView().findViewById<RecyclerView>(R.id.assetsList).getChildAt(0).performClick() }
            settle(scenario) { it.assets()!!.childFragmentManager.fragments.any { f -> f is PortfolioCoinBottomSheet && f.view != null } }
            scenario.onActivity { main ->
                val view = main.assets()!!.childFragmentManager.fragments.filterIsInstance<PortfolioCoinBottomSheet>().first().requireView()
                assertEquals(View.VISIBLE, view.findViewById<View>(R.id.llLendOption).visibility)
                view.findViewById<View>(R.id.llExchangeOption).performClick()
                // The intent is kept and launched after the main scenario closes, because
                // Robolectric records started intents instead of starting them.
                exchange = shadowOf(main).nextStartedActivity
            }
        }
        // order taps buy for side 0 and sell otherwise, checks the limit or market button, and
        // fills rate and amount. It then places the order, all on the activity's thread.
        ActivityScenario.launch<CoinDetailActivity>(exchange!!).use { detail ->
            fun order(side: Int, limit: Boolean, amount: String, rate: String = "") = detail.onActivity { a ->
                val form = a.supportFragmentManager.fragments.filterIsInstance<TradeOrderFragment>().first()
                form.binding.buySell.binding.let { (if (side == 0) it.buyIcon else it.sellIcon).performClick() }
                form.binding.orderTypeGroup.check(if (limit) R.id.rbLimit else R.id.rbMarket)
                form.binding.rateInput.setText(rate)
                form.requireView().findViewById<EditText>(R.id.amountInput).setText(amount)
                form.binding.placeOrder.performClick()
            }
            fun orders(a: CoinDetailActivity) = a.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().first().orders
            // A limit buy under the price: open in My orders, its 100000 INR held.
            order(0, true, "1", "100000")
            // Waits for the fragment's order list and its drawn row, so the server's reply has
            // reached the screen.
            settle(detail) { orders(it).size == 1 && it.findViewById<RecyclerView>(R.id.ordersRecycler).childCount == 1 }
            detail.onActivity { assertEquals("buy", orders(it).single().tradeType) }
            // Buying 1 at 100,000 holds 100,000 INR in trade, leaving 400,000 of the 500,000
            // available.
            assertEquals(100_000.0, wallet.getValue("INR").inTrade, 1e-6)
            assertEquals(400_000.0, wallet.getValue("INR").available, 1e-6)
            // A market sell fills at the pair's price.
            order(1, false, "0.5")
            // The market sell is awaited in the server's order state rather than on screen.
            settle(detail) { server.state.orders.any { o -> o.userId == user && o.side == "sell" } }
            val sell = server.state.orders.single { it.userId == user && it.side == "sell" }
            assertEquals("FILLED" to 0.5, sell.status to sell.filledQuantity)
            // Selling 0.5 of 2 ETH leaves 1.5 available; the INR proceeds are checked only as
            // raising available above 400,000.
            assertEquals(1.5, wallet.getValue("ETH").available, 1e-9)
            assertTrue(wallet.getValue("INR").available > 400_000.0)
        }
    }

    @Test
    fun packBuyLowersTheWalletInrAndRaisesThePacksValue() {
        val user = signIn()
        // The pack buy spends 1,000 INR, so signIn's 5,000 falls to 4,000 available before the
        // screen opens.
        PacksTestSupport.buy(1, 1000.0)
        assertEquals(4_000.0, PortfolioRoutes.wallet(user).getValue("INR").available, 1e-6)
        fun header(main: MainActivity) = main.portfolio().view?.text(R.id.tvHeaderMainValue)
        openPortfolio().use { scenario ->
            settle(scenario) { it.portfolio().view?.text(R.id.tvCyraVioBalance)?.isNotEmpty() == true && header(it) == "4,000.00" }
            // 1000 less fee 15 and GST 2.70, at the pack's NAV; the header shows the wallet's INR once loaded.
            scenario.onActivity {
                assertEquals("982.30", it.portfolio().requireView().text(R.id.tvCyraVioBalance))
                assertEquals("4,000.00", header(it))
            }
            // Another buy: the assets tab loads the balances again, and the header follows.
            PacksTestSupport.buy(1, 1000.0)
            scenario.onActivity { it.portfolio().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() }
            // 3,000.00 is the 5,000 less two 1,000 buys.
            settle(scenario) { header(it) == "3,000.00" }
            scenario.onActivity { assertEquals("3,000.00", header(it)) }
        }
    }

    @Test
    fun lockedBalanceSheetSplitsLendingAndOrders() {
        signIn()
        openPortfolio().use { scenario ->
            settle(scenario) { it.portfolio().view?.text(R.id.tvInvestedValue)?.isNotEmpty() == true }
            scenario.onActivity { it.portfolio().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() }
            settle(scenario) { it.assets()?.view?.findViewById<RecyclerView>(R.id.assetsList)?.childCount == 1 }
            // The click goes to the row's assetLocked view, not the row, and opens
            // CoinLockedBalanceSheet instead of the coin sheet.
            scenario.onActivity { main ->
                main.assets()!!.requireView().findViewById<RecyclerView>(R.id.assetsList).getChildAt(0).findViewById<View>(R.id.assetLocked).performClick()
            }
            settle(scenario) { it.assets()!!.childFragmentManager.fragments.any { f -> f is CoinLockedBalanceSheet && f.view != null } }
            scenario.onActivity { main ->
                val view = main.assets()!!.childFragmentManager.fragments.filterIsInstance<CoinLockedBalanceSheet>().first().requireView()
                assertEquals("ZZC Locked In", view.text(R.id.tvTitle))
                // Total 2 is the 1.5 lent plus the 0.5 in orders from signIn's ZZC holding.
                assertEquals("2.00000000", view.text(R.id.tvTotalValue))
                assertEquals("1.50000000", view.text(R.id.tvLendingValue))
                assertEquals("0.50000000", view.text(R.id.tvPendingValue))
            }
        }
    }

    private fun Fragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun guestGetsTheLoginPromptWithItsOptionRows() {
        // No signIn runs here, so the portfolio is opened by a guest.
        openPortfolio().use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { main ->
                assertEquals(MainTab.INSTANT, main.selectedTab)
                val prompt = main.supportFragmentManager.fragments.filterIsInstance<LoginPromptBottomSheet>().first()
                // A guest's rows: log in and sign up only.
                assertTrue(prompt.shown(R.id.login_prompt_action) && prompt.shown(R.id.login_prompt_sign_up))
                assertTrue(listOf(R.id.login_prompt_kyc, R.id.login_prompt_bank, R.id.login_prompt_explore, R.id.login_prompt_support).none { prompt.shown(it) })
                // Log in (the logout option's row) ends the task and opens the login screen.
                prompt.requireView().findViewById<View>(R.id.login_prompt_action).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val login = shadowOf(main).nextStartedActivity
                assertEquals(VerifyMobileActivity::class.java.name, login.component!!.className)
                // CLEAR_TASK is checked by masking the flags, since other flags may be set
                // alongside it.
                assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
                // The prompt is gone from the fragment manager after its row is clicked.
                assertTrue(main.supportFragmentManager.fragments.none { it is LoginPromptBottomSheet })
                // The portfolio tab again: the prompt again, and sign up opens the registration.
                main.homeBinding.bottomNav.findViewById<View>(MainTab.PORTFOLIO.itemId).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val again = main.supportFragmentManager.fragments.filterIsInstance<LoginPromptBottomSheet>().first()
                again.requireView().findViewById<View>(R.id.login_prompt_sign_up).performClick()
                assertEquals(RegistrationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun userWithoutBankGetsItsStatusRows() {
        val user = signIn()
        // Setting KycVerifiedBankNotStarted for this user is what leads the tab to the bank title
        // and rows checked below.
        PortfolioRoutes.statuses[user] = UserScreenType.KycVerifiedBankNotStarted.value
        openPortfolio().use { scenario ->
            // Once the status is loaded, the tab's user-status action (UiActionLambda 20, Action.UserStatus) opens the sheet with it.
            settle(scenario) { it.portfolio().childFragmentManager.findFragmentByTag("PortfolioBottomSheetDialog")?.view != null }
            scenario.onActivity { main ->
                val sheet = main.portfolio().childFragmentManager.findFragmentByTag("PortfolioBottomSheetDialog") as LoginPromptBottomSheet
                assertEquals(context.getString(R.string.login_prompt_title_bank), sheet.requireView().text(R.id.login_prompt_title))
                assertTrue(sheet.shown(R.id.login_prompt_bank) && sheet.shown(R.id.login_prompt_explore))
                assertTrue(listOf(R.id.login_prompt_action, R.id.login_prompt_sign_up, R.id.login_prompt_kyc, R.id.login_prompt_support).none { sheet.shown(it) })
                // Explore quick trade: the sheet goes and the quick trade tab shows.
                sheet.requireView().findViewById<View>(R.id.login_prompt_explore).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // Explore moves the main screen to the instant tab.
                assertEquals(MainTab.INSTANT, main.selectedTab)
                assertTrue(main.portfolio().childFragmentManager.fragments.none { it is LoginPromptBottomSheet })
            }
        }
    }
}
