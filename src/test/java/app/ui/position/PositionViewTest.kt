/*
 * Drives the positions screen end to end against the server from ExchangeStandIn.start(). The test
 * first creates a funded user with a futures account, saves its tokens, and opens a 0.02 BTCUSDT
 * market long through the Koin OrderRepository before any UI exists. It then builds the composable
 * tree by hand: a FutureState with a null-answering AppNavigation proxy is provided through
 * LocalFutureAppDependencies, around PositionView fed by the FormScreen view model. Mark prices
 * come from the mutable `prices` state, so changing them recomposes the PnL. The assertions
 * alternate between waiting for UI text and reading the server's recorded positions, requests and
 * TP/SL orders.
 */
package app.ui.position

import android.content.Context
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.brivavio.nav.MainNavigator
import app.components.rememberSnackbarController
import app.core.ApiResult
import app.di4.AnalyticsTracker
import app.settings.navigation.AppNavigation
import app.ui.shimmer.ShimmerState
import core.CurrencyHolder
import feature.future.FutureMainContainerState
import feature.future.FutureState
import feature.future.LocalFutureAppDependencies
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import pairs.PairInfo
import prefs.PreferenceStore
import prices.PriceInfo
import repository.OrderRepository
import standin.ExchangeStandIn
import standin.FuturesRoutes
import standin.FuturesTpslRoutes

/**
 * The open positions of a signed-in futures user (PositionView on the positions view model): a
 * BTCUSDT long shows its live PnL; half of it is closed at market from the close sheet's 50%
 * preset, and a take-profit is refused below the mark price, then placed above it.
 */
@RunWith(RobolectricTestRunner::class)
class PositionViewTest {
    /**
     * Hosts the content set in the test and supplies the node finders and waitUntil used
     * throughout.
     */
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()
    /**
     * Snapshot state read in the composition through `priceMap`; assigning a whole new map is what
     * makes PositionView recompose with a new mark price.
     */
    private val prices = mutableStateOf(mapOf<String, PriceInfo>())

    @Test
    fun aLongIsClosedByHalfAndGetsATakeProfit() {
        // The random four-digit suffix varies the phone number from run to run; the last argument
        // is the user's starting balance.
        val user = server.state.addUser("+1555070" + (1000..9999).random(), "1234", 10_000.0)
        // Registers the user's futures account as consented and created before any futures request
        // is made.
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        // Stores the issued session and the login flag where the app reads them, before the
        // repository call below runs.
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        // Opens the position directly through the repository, blocking until the result arrives: a
        // BUY at MARKET for 0.02 BTCUSDT.
        val opened = runBlocking { GlobalContext.get().get<OrderRepository>().placeOrder("BTCUSDT", "BUY", "MARKET", 0.02, null, 10) }
        assertTrue(opened.toString(), opened is ApiResult.Success)
        // The entry price is read back from the server so every mark price below is set relative
        // to it; single fails if the user holds more than one position.
        val entry = server.state.positions.values.single { it.userId == user.userId }.entryPrice
        // Mark 100 above entry: 0.02 × 100 = 2.00, the PnL the first wait expects.
        prices.value = mapOf("BTCUSDT" to PriceInfo("BTCUSDT", markPrice = entry + 100.0))
        // PositionView gets its pair metadata from this map, keyed by the same symbol as the
        // prices.
        val pairs = mapOf("BTCUSDT" to PairInfo(pairId = "BTCUSDT", symbol = "BTCUSDT", base = "BTC", quote = "USDT", pricePrecision = 1, quantityPrecision = 3))

        compose.setContent {
            val nav = rememberNavController()
            val appNavigation = remember {
                // A java.lang.reflect.Proxy implementing AppNavigation whose handler returns null
                // for every call; remember keeps one instance across recompositions.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, _, _ -> null } as AppNavigation
            }
            val container = FutureMainContainerState(
                rememberCoroutineScope(), rememberSnackbarController(), rememberModalBottomSheetState(), rememberModalBottomSheetState(),
            )
            val shimmer = remember { ShimmerState(androidx.compose.runtime.mutableFloatStateOf(0f)) }
            // remember keeps a single FutureState for the composition; it is provided below
            // through LocalFutureAppDependencies to the content under it.
            val appState = remember {
                FutureState(appNavigation, MainNavigator(nav, appNavigation), AnalyticsTracker(), CurrencyHolder.DEFAULT, container, shimmer)
            }
            KoinContext(GlobalContext.get()) {
                CompositionLocalProvider(LocalFutureAppDependencies provides appState) {
                    // Resolves FormScreen from the container made current by KoinContext; the same
                    // instance loads the list and is passed to PositionView as formScreen.
                    val vm = koinViewModel<FormScreen>()
                    // Loads positions once per view-model instance; the refresh lambda passed to
                    // PositionView calls the same method.
                    LaunchedEffect(vm) { vm.loadPositions() }
                    val data by vm.positions.collectAsState()
                    val priceMap by prices
                    PositionView(pairs, priceMap, data, null, { vm.loadPositions() }, true, formScreen = vm)
                }
            }
        }

        // Live PnL: 0.02 BTC long, 100 above entry, then 200.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("PnL +2.00")).fetchSemanticsNodes().isNotEmpty() }
        // Moving the mark to 200 above entry doubles the expected PnL: 0.02 × 200 = 4.00.
        prices.value = mapOf("BTCUSDT" to PriceInfo("BTCUSDT", markPrice = entry + 200.0))
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("PnL +4.00")).fetchSemanticsNodes().isNotEmpty() }

        // Close half at market.
        compose.onNodeWithText("Close").performClick()
        // Each step waits for the next label because the sheets appear only after the click has
        // been processed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("CLOSE POSITION")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("CLOSE POSITION").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("50%")).fetchSemanticsNodes().isNotEmpty() }
        // onNode requires exactly one toggleable node on screen; it is clicked before the 50%
        // preset is chosen.
        compose.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        compose.onNodeWithText("50%").performClick()
        compose.onNodeWithText("CLOSE AT MARKET").assertIsEnabled().performClick()
        // Polls the server until the quantity drops below 0.015, between the old 0.02 and the
        // expected 0.01, so the wait does not depend on an exact floating-point match.
        compose.waitUntil(10_000) { server.state.positions.values.single { it.userId == user.userId }.quantity < 0.015 }
        assertEquals(0.01, server.state.positions.values.single { it.userId == user.userId }.quantity, 1e-9)
        // The latest request to the futures order path is the close; it must be a reduce-only SELL
        // of 0.01, half of 0.02.
        val close = server.received.last { it.path == "/api/v1/futures/order" }
        assertTrue(close.body, close.body.contains("\"side\":\"SELL\"") && close.body.contains("\"reduceOnly\":true") && close.body.contains("\"quantity\":0.01"))
        // With 0.01 left at 200 above entry, the PnL falls back to 0.01 × 200 = 2.00.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("PnL +2.00")).fetchSemanticsNodes().isNotEmpty() }

        // TP/SL: a take-profit under the mark price is refused; above it, it is placed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("TP/SL")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("TP/SL").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Take profit trigger price")).fetchSemanticsNodes().isNotEmpty() }
        // entry − 50 lies under the mark (entry + 200), so the sheet must show the validation
        // message.
        compose.onNodeWithText("Take profit trigger price").performTextReplacement((entry - 50.0).toString())
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Take profit must be above the mark price")).fetchSemanticsNodes().isNotEmpty() }
        // Far above both the sheet's mark price and the stand-in's moving price.
        val target = Math.round(server.state.price("BTCUSDT")!! * 2).toDouble()
        // Twice the server's current price, rounded to a whole number, stays above the mark even
        // after the server's price has moved.
        compose.onNodeWithText("Take profit trigger price").performTextReplacement(target.toString())
        // assertIsEnabled shows that the new price cleared the validation; performScrollTo first
        // brings the button into view.
        compose.onNodeWithText("CONFIRM").performScrollTo().assertIsEnabled().performClick()
        compose.waitUntil(10_000) { FuturesTpslRoutes.orders.any { it.userId == user.userId } }
        // single also proves that only one TP/SL order exists for the user, so the refused price
        // placed none.
        val tp = FuturesTpslRoutes.orders.single { it.userId == user.userId }
        assertEquals("TAKE_PROFIT", tp.type)
        assertEquals(target, tp.triggerPrice, 1e-6)
        // The take-profit covers the 0.01 that remains after the close, not the original 0.02.
        assertEquals(0.01, tp.quantity, 1e-9)
    }
}
