/*
 * Compose tests of TransactionScreen, run against a local exchange server that each test starts.
 * open seeds a new user, that user's futures account and transfers on the server routes, and
 * stores the user's tokens and login flag. It then composes the screen inside the global Koin
 * context, with a FutureState supplied through LocalFutureAppDependencies, and takes every view
 * model from Koin. Data arrives asynchronously, so the tests wait on test tags instead of
 * asserting at once.
 */
package feature.future.transactions

import android.content.Context
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.brivavio.nav.MainNavigator
import app.components.rememberSnackbarController
import app.di4.AnalyticsTracker
import app.settings.navigation.AppNavigation
import app.ui.screen.WalletViewModel
import app.ui.shimmer.ShimmerState
import com.ralrevik.feature.future.listing.FPairVM
import core.CurrencyHolder
import feature.future.FutureMainContainerState
import feature.future.FutureMasterViewModel
import feature.future.FutureState
import feature.future.LocalFutureAppDependencies
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import network.AuthTokenStore
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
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
import standin.FuturesWalletRoutes

/**
 * The futures transactions screen (the transaction route's screen on the route's view models): the user's
 * transfers page in, the filter sheet narrows them by type, clearing the filters brings them all back, the last
 * 7 days leave out an older one (the sheet reopens on them), and a
 * user without any sees the empty state.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new instance for each test, so this start runs once per test.
     */
    private val server = ExchangeStandIn.start()

    private fun open(transfers: List<FuturesWalletRoutes.Transfer>) {
        // A random four-digit suffix makes the phone number differ between runs in most cases.
        val user = server.state.addUser("+1555070" + (1000..9999).random(), "1234", 1000.0)
        // A consented and created account lets the screen find a ready account, which the filter
        // button waits for.
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        // The given list is copied, so the caller's list stays separate from the one stored for
        // this user.
        FuturesWalletRoutes.transfers[user.userId] = CopyOnWriteArrayList(transfers)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        compose.setContent {
            val nav = rememberNavController()
            val appNavigation = remember {
                // Every AppNavigation call answers null and does nothing else, so navigation
                // requests from the screen have no effect.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, _, _ -> null } as AppNavigation
            }
            val scope = rememberCoroutineScope()
            val container = FutureMainContainerState(
                scope, rememberSnackbarController(), rememberModalBottomSheetState(), rememberModalBottomSheetState(),
            )
            val shimmer = remember { ShimmerState(androidx.compose.runtime.mutableFloatStateOf(0f)) }
            // remember keeps one FutureState across recompositions instead of building a new
            // navigator each time.
            val appState = remember {
                FutureState(appNavigation, MainNavigator(nav, appNavigation), AnalyticsTracker(), CurrencyHolder.DEFAULT, container, shimmer)
            }
            KoinContext(GlobalContext.get()) {
                CompositionLocalProvider(LocalFutureAppDependencies provides appState) {
                    TransactionScreen(
                        koinViewModel<TransactionViewModel>(), koinViewModel<FutureMasterViewModel>(),
                        koinViewModel<FPairVM>(), koinViewModel<WalletViewModel>(), {},
                    )
                }
            }
        }
    }

    /**
     * Counts matching nodes instead of asserting, so it can answer false inside waitUntil
     * conditions.
     */
    private fun shows(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theFilterSheetNarrowsTheListByTypeAndClearingBringsAllBack() {
        val now = System.currentTimeMillis()
        open(listOf(
            FuturesWalletRoutes.Transfer("FT-in", "SPOT_TO_FUTURES", 100.0, now - 60_000),
            FuturesWalletRoutes.Transfer("FT-out", "FUTURES_TO_SPOT", 40.0, now - 30_000),
            FuturesWalletRoutes.Transfer("FT-old", "SPOT_TO_FUTURES", 10.0, now - 40L * 24 * 60 * 60 * 1000),
        ))
        // The 40-day-old transfer shows as well, so no date filter applies by default.
        compose.waitUntil(15_000) { shows("transaction_FT-in") && shows("transaction_FT-out") && shows("transaction_FT-old") }

        // The filter button is the toolbar's action at its end; it shows once the futures account has loaded.
        compose.waitUntil(15_000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size >= 2 }
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // The filter button is taken as the rightmost clickable node whose top lies within 200 px
        // of the root. Its index in the full clickable list is reused below to reopen the sheet.
        val filter = buttons.indexOf(buttons.filter { it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.left })
        compose.onAllNodes(hasClickAction())[filter].performClick()
        compose.waitUntil(5_000) { shows("transactions_filters") }
        // Choosing TRANSFER_IN is expected to keep FT-in, a SPOT_TO_FUTURES transfer, and drop
        // FT-out, a FUTURES_TO_SPOT one.
        compose.onNode(hasText("TRANSFER_IN") and hasClickAction()).performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.waitUntil(15_000) { shows("transaction_FT-in") && !shows("transaction_FT-out") }

        compose.onAllNodes(hasClickAction())[filter].performClick()
        compose.waitUntil(5_000) { shows("transactions_filters") }
        compose.onNodeWithText("Clear filters").performClick()
        compose.waitUntil(15_000) { shows("transaction_FT-in") && shows("transaction_FT-out") && shows("transaction_FT-old") }

        // The date range: the last 7 days leave out the transfer of 40 days ago.
        compose.onAllNodes(hasClickAction())[filter].performClick()
        compose.waitUntil(5_000) { shows("transactions_filters") }
        compose.onNode(hasText("7 days") and hasClickAction()).performClick()
        // Invokes the node's click action directly instead of injecting a touch.
        compose.onNodeWithText("Apply").performSemanticsAction(SemanticsActions.OnClick)
        // FT-in is a minute old and stays, while FT-old, 40 days back, falls outside the 7-day
        // range.
        compose.waitUntil(15_000) { shows("transaction_FT-in") && !shows("transaction_FT-old") }
        // Reopened, the sheet shows the range applied.
        compose.onAllNodes(hasClickAction())[filter].performClick()
        compose.waitUntil(5_000) { shows("transactions_filters") }
        compose.onNode(hasText("7 days") and hasClickAction()).assertIsSelected()
    }

    @Test
    fun aUserWithoutTransactionsSeesTheEmptyState() {
        open(emptyList())
        compose.waitUntil(15_000) { shows("transactions_empty") }
        // No transfer rows appear next to the empty state.
        assertTrue(!shows("transaction_FT-in"))
    }
}
