package app.future.buysell

import android.content.Context
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.brivavio.nav.MainNavigator
import app.components.rememberSnackbarController
import app.di4.AnalyticsTracker
import app.settings.navigation.AppNavigation
import app.ui.shimmer.ShimmerState
import com.ralrevik.feature.future.listing.FPairVM
import core.CurrencyHolder
import feature.future.FutureMainContainerState
import feature.future.FutureMasterViewModel
import feature.future.FutureState
import feature.future.LocalFutureAppDependencies
import java.lang.reflect.Proxy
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
import prefs.PreferenceStore
import standin.ExchangeStandIn
import standin.FuturesRoutes

/**
 * The trade route's order form as its lowered content lambda (ScreenContentLambda case 0) shows it,
 * for a signed-in user with a futures account: a market short placed there opens a short position.
 */
@RunWith(RobolectricTestRunner::class)
class FuturesOrderLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aMarketShortFromTheRouteContentOpensAShortPosition() {
        val user = server.state.addUser("+1555041" + (1000..9999).random(), "1234", 10_000.0)
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        compose.setContent {
            val nav = rememberNavController()
            val appNavigation = remember {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, _, _ -> null } as AppNavigation
            }
            val container = FutureMainContainerState(
                rememberCoroutineScope(), rememberSnackbarController(), rememberModalBottomSheetState(), rememberModalBottomSheetState(),
            )
            val shimmer = remember { ShimmerState(androidx.compose.runtime.mutableFloatStateOf(0f)) }
            val appState = remember {
                FutureState(appNavigation, MainNavigator(nav, appNavigation), AnalyticsTracker(), CurrencyHolder.DEFAULT, container, shimmer)
            }
            KoinContext(GlobalContext.get()) {
                CompositionLocalProvider(LocalFutureAppDependencies provides appState) {
                    val content = ScreenContentLambda(
                        "BTCUSDT", koinViewModel<FPairVM>(), koinViewModel<FutureMasterViewModel>(),
                        koinViewModel<FBuySellViewModel>(), { _: Any? -> }, null, 0, 0, 0,
                    )
                    (content as Any as @Composable () -> Unit)()
                }
            }
        }
        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("fbuy_place")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(15_000) {
            val shown = compose.onNodeWithTag("fbuy_available").fetchSemanticsNode().config.toString()
            !shown.contains(" 0.00 ")
        }
        val sent = server.received.size

        compose.onNodeWithTag("fbuy_side_short").performClick()
        compose.onNodeWithTag("fbuy_type_market").performClick()
        compose.onNodeWithTag("fbuy_quantity").performTextReplacement("0.01")
        compose.onNodeWithTag("fbuy_place").performScrollTo().assertIsEnabled().performClick()

        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("fbuy_position")).fetchSemanticsNodes().isNotEmpty() }
        val order = server.received.drop(sent).single { it.method == "POST" && it.path == "/api/v1/futures/order" }
        assertTrue(order.body, order.body.contains("\"side\":\"SELL\"") && order.body.contains("\"type\":\"MARKET\""))
        val position = server.state.positions.values.single { it.userId == user.userId }
        assertEquals("SELL", position.side)
        assertEquals(0.01, position.quantity, 1e-9)
    }
}
