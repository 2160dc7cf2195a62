package jalterel.buysell

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.listing.ListingViewModel
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import progress.Progress
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.InstantRoutes
import standin.KycRoutes
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * The first commit's quick-trade view model as Koin builds it (WalletViewModelInitializer) on
 * the quick trade screen of BTC/INR, the pair selected for trading: the user's favourites, its fee
 * list and the fee summary of an order preview, from the stand-in; and the pair listing's view model
 * (PaymentViewModelInitializer).
 */
@RunWith(RobolectricTestRunner::class)
class QtBuySellViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Signs a KYC-verified user in, opens quick trade for BTC/INR from the main screen as its list
     * does, selects the pair for trading once the pair list is in, and runs [body] on the screen.
     */
    private fun onQuickTrade(body: (ActivityScenario<QtActivity>) -> Unit) {
        val user = server.state.addUser("+1555031" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        KycRoutes.record(user.userId).verificationStatus = 3

        // The pair list is the process's (TradeManager); a fresh process starts without one.
        TradeManager.getInstance().setInstantTradePairs(emptyList())
        var intent: Intent? = null
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use { main ->
            main.onActivity {
                QtActivity.start(it, "BTC", "INR", BuySellSide.Buy, BuySellUiStatus.Market)
                intent = shadowOf(it).nextStartedActivity
            }
        }
        ActivityScenario.launch<QtActivity>(intent).use { qt ->
            val trade = TradeManager.getInstance()
            waitUntil("the pair list") { trade.instantTradePairs.any { it.tradeCurrency == "BTC" && it.quoteCurrency == "INR" } }
            trade.selectedCoin = trade.instantTradePairs.first { it.tradeCurrency == "BTC" && it.quoteCurrency == "INR" }
            body(qt)
        }
    }

    @Test
    fun feesAndPreviewSummaryLoad() = onQuickTrade { qt ->
        var viewModel: QtBuySellViewModel? = null
        qt.onActivity { viewModel = it.getViewModel<QtBuySellViewModel>() }
        val vm = viewModel!!
        // The app config (its master switch) loads apart from the pair.
        waitUntil("the pair, its price and the master switch") {
            vm.uiState.value.isReady && vm.uiState.value.isUserLoggedIn && vm.uiState.value.isMasterSwitchOn
        }
        assertEquals("BTC", vm.uiState.value.pairInfo?.coinCode)

        // The user's favourites (BTC/INR is one) are read through QtApi.getFavCoins.
        val userId = server.state.sessions.getValue(AuthTokenStore(context).accessToken!!).userId
        InstantRoutes.favourites.getOrPut(userId) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += vm.uiState.value.pairInfo!!.id!!.toInt()
        vm.checkFavorite()
        waitUntil("the favourites") { vm.uiState.value.isCoinFavourite == true }

        vm.loadFee(BuySellSide.Buy, BuySellUiStatus.Market)
        waitUntil("the fees") { vm.feeState.value.status == Progress.Success }
        assertTrue(vm.feeState.value.data!!.isNotEmpty())

        val price = vm.useCase.state.value.pairPrices!!.buyPrice
        ConfirmPreviewAction(vm)(1000.0, price, 0.0, false)
        waitUntil("the summary") { vm.priceInfoState.value.progress == Progress.Success }
        val summary = vm.priceInfoState.value.feeSummary!!
        assertEquals(1000.0, summary.inputAmount, 0.001)
        assertTrue(summary.fee.isNotEmpty())
        assertTrue(summary.debitOrCreditAmount > 1000.0)
        assertEquals(price, vm.priceInfoState.value.price!!.buyPrice, 0.001)
    }

    /** The pair listing's view model (PaymentViewModelInitializer) lists the coins of the quote currency the price channel stored. */
    @Test
    fun listingShowsTheQuoteCurrencysCoins() = onQuickTrade { qt ->
        var viewModel: ListingViewModel? = null
        qt.onActivity { viewModel = it.getViewModel<ListingViewModel>() }
        val vm = viewModel!!
        waitUntil("the listing") { vm.uiState.value.listing.isNotEmpty() }
        assertEquals("INR", vm.uiState.value.selectedQuote)
        assertTrue(vm.uiState.value.listing.any { it.tradeCurrency == "BTC" })
    }
}
