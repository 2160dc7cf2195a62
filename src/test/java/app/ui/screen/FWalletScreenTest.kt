/*
 * Drives the futures wallet screen under Robolectric against the server returned by
 * ExchangeStandIn.start(). openWallet seeds a user with futures and spot balances and a consented,
 * created futures account, then saves the issued session and the isLogin flag. It then composes
 * FWalletScreen inside Koin and the futures dependency local, and returns once the balance node
 * exists. The tests act only through the UI: the transfer dialog, the date pickers and the
 * statement button. They check the outcome in the server's state and received requests, in the
 * wallet view model's uiState and in the rendered semantics. walletVm is set only during
 * composition, so openWallet must run before waitFor or any read of walletVm.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Rule
import java.util.Calendar
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore
import standin.ExchangeStandIn
import standin.ExchangeState
import standin.FuturesRoutes
import standin.FuturesWalletRoutes
import standin.PortfolioRoutes

/**
 * The futures wallet (the wallet route's screen, FWalletScreen on the route's view models) of a signed-in
 * user with a futures account: its figures, transfers both ways within the source wallet's limit, the
 * transfer history and a statement e-mailed for a picked date range (one over a year refused).
 */
@RunWith(RobolectricTestRunner::class)
class FWalletScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit 4 creates a new instance of the class for each test, so each test starts its own
     * server and keeps its own received-request list.
     */
    private val server = ExchangeStandIn.start()
    /**
     * Assigned from inside the composition in openWallet; reading it before the first composition
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var walletVm: WalletViewModel

    private fun openWallet(futures: Double, spot: Double): ExchangeState.User {
        // The phone number gets a random four-digit suffix, so users added within one run rarely
        // share a number; the futures amount becomes the user's balance on the server.
        val user = server.state.addUser("+1555060" + (1000..9999).random(), "1234", futures)
        PortfolioRoutes.wallet(user.userId)[FuturesWalletRoutes.COIN] = PortfolioRoutes.Holding(spot)
        FuturesRoutes.accounts[user.userId] = FuturesRoutes.Account(consented = true, created = true)
        val session = server.state.issue(user)
        // The tokens and the login flag are written before setContent, so they are already in
        // place when the composition first creates the view models.
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        compose.setContent {
            val nav = rememberNavController()
            val appNavigation = remember {
                // Every call on this dynamic proxy of the AppNavigation interface is answered with
                // null; remember keeps a single instance across recompositions.
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigation::class.java)) { _, _, _ -> null } as AppNavigation
            }
            val scope = rememberCoroutineScope()
            val container = FutureMainContainerState(
                scope, rememberSnackbarController(), rememberModalBottomSheetState(), rememberModalBottomSheetState(),
            )
            val shimmer = remember { ShimmerState(androidx.compose.runtime.mutableFloatStateOf(0f)) }
            val appState = remember {
                // Held in remember so that recompositions reuse the same app state, which
                // LocalFutureAppDependencies then provides to the screen.
                FutureState(appNavigation, MainNavigator(nav, appNavigation), AnalyticsTracker(), CurrencyHolder.DEFAULT, container, shimmer)
            }
            // GlobalContext.get() needs Koin to have been started before the test; all three
            // koinViewModel calls resolve from it.
            KoinContext(GlobalContext.get()) {
                CompositionLocalProvider(LocalFutureAppDependencies provides appState) {
                    val vm = koinViewModel<WalletViewModel>()
                    // Reassigned on every recomposition; koinViewModel normally returns the same
                    // instance for the same owner, so the tests read the live state.
                    walletVm = vm
                    FWalletScreen(vm, koinViewModel<FPairVM>(), {}, koinViewModel<FutureMasterViewModel>())
                }
            }
        }
        // The balance node exists only once the screen has composed its figures; the first load is
        // given up to 15 s.
        compose.waitUntil(15_000) { compose.onAllNodes(hasTestTag("wallet_balance")).fetchSemanticsNodes().isNotEmpty() }
        return user
    }

    /** Waits for [cond], letting the main thread run the view model's work; on a timeout fails with the wallet's state. */
    private fun waitFor(ms: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        // Each round idles the main looper so that posted view-model work runs, waits for Compose
        // to settle and then sleeps 20 ms; on timeout the AssertionError carries uiState's text to
        // aid diagnosis.
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError(walletVm.uiState.value.toString())
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns the node's whole semantics configuration as a string, text included, so callers can
     * test it for a substring and use it as the failure message.
     */
    private fun shown(tag: String) = compose.onNodeWithTag(tag).fetchSemanticsNode().config.toString()

    /**
     * Waits only for the dialog, not for the transfer's result; each caller then waits for its own
     * outcome.
     */
    private fun transfer(button: String, amount: String) {
        compose.onNodeWithText(button).performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("wallet_transfer_amount")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("wallet_transfer_amount").performTextReplacement(amount)
        compose.onNodeWithText("Transfer").performClick()
        compose.waitForIdle()
    }

    @Test
    fun fundsMoveBetweenSpotAndFuturesWithinTheSourcesLimit() {
        // Starting balances are 500 in futures and 200 in spot.
        val user = openWallet(futures = 500.0, spot = 200.0)
        assertTrue(shown("wallet_balance"), shown("wallet_balance").contains("500"))

        // More than the spot wallet holds is refused before anything is sent.
        val sent = server.received.size
        // 250 exceeds the 200 held in spot.
        transfer("Spot → Futures", "250")
        waitFor { walletVm.uiState.value.snackbar?.first?.name == "Error" }
        assertTrue(server.received.drop(sent).none { it.path == "/api/v1/futures/wallet/transfer" })

        transfer("Spot → Futures", "150")
        // 150 is within the limit: futures becomes 500 + 150 = 650 and spot becomes 200 - 150 =
        // 50.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("650", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(650.0, server.state.userById(user.userId)!!.balance, 1e-9)
        assertEquals(50.0, PortfolioRoutes.wallet(user.userId)[FuturesWalletRoutes.COIN]!!.available, 1e-9)

        transfer("Futures → Spot", "600")
        // 600 from futures leaves 650 - 600 = 50, which is below 100, and raises spot to 50 + 600
        // = 650.
        compose.waitUntil(10_000) { server.state.userById(user.userId)!!.balance < 100.0 }
        assertEquals(650.0, PortfolioRoutes.wallet(user.userId)[FuturesWalletRoutes.COIN]!!.available, 1e-9)
        // Both transfers show in the history, newest first.
        waitFor { walletVm.uiState.value.history.size == 2 }
        // The refused 250 transfer never reaches the history, so only the two transfers that
        // succeeded are listed.
        assertEquals(listOf(600.0, 150.0), walletVm.uiState.value.history.map { it.amount })
        assertTrue(shown("wallet_history"), shown("wallet_history").isNotEmpty())
    }

    /**
     * Must produce the same text that the date fields show, because pickFirst finds a field by
     * that text.
     */
    private fun day(millis: Long) = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(java.util.Date(millis))

    /** Opens the date picker of the field showing [shownDate], moves it to [year] (when given) and picks the 1st. */
    private fun pickFirst(shownDate: Long, year: Int? = null) {
        compose.onNodeWithText(day(shownDate)).performClick()
        // The picker counts as open once its SELECT button is present.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("SELECT")).fetchSemanticsNodes().isNotEmpty() }
        if (year != null) {
            // Tapping the year that is currently shown opens the year list, where the target year
            // can then be tapped.
            compose.onNodeWithText(Calendar.getInstance().apply { timeInMillis = shownDate }.get(Calendar.YEAR).toString()).performClick()
            compose.onNodeWithText(year.toString()).performClick()
        }
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("SELECT").performClick()
        compose.waitForIdle()
    }

    @Test
    fun aStatementOfAPickedRangeIsEmailedAndOneOverAYearIsRefused() {
        val user = openWallet(futures = 100.0, spot = 0.0)
        // 30 days in milliseconds is 2,592,000,000, which is above Int.MAX_VALUE; the L suffix
        // keeps the product a Long.
        val from = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000
        // The 1st of the month the range starts in, to now.
        pickFirst(from)
        // Calls the node's click action directly, which does not need the button to be within the
        // visible bounds.
        compose.onNodeWithTag("statement_send").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { FuturesWalletRoutes.statements.any { it.userId == user.userId } }
        // single also proves that exactly one statement was recorded for this user.
        val statement = FuturesWalletRoutes.statements.single { it.userId == user.userId }
        val start = Calendar.getInstance().apply { timeInMillis = statement.startDate }
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH))
        assertEquals(Calendar.getInstance().apply { timeInMillis = from }.get(Calendar.MONTH), start.get(Calendar.MONTH))
        waitFor { walletVm.uiState.value.snackbar?.first?.name == "Success" }
        assertTrue(walletVm.uiState.value.snackbar!!.third.contains("e-mail"))

        // Two years back: the stand-in refuses it and the wallet says so.
        val picked = statement.startDate
        // The start field now shows the statement's start date; the picker moves it two years
        // back, for example from 2024 to 2022.
        pickFirst(picked, start.get(Calendar.YEAR) - 2)
        val sent = server.received.size
        compose.onNodeWithTag("statement_send").performSemanticsAction(SemanticsActions.OnClick)
        waitFor { walletVm.uiState.value.snackbar?.first?.name == "Error" }
        // The request did reach the server, so the refusal comes from the server's reply and not
        // from a check in the app.
        assertTrue(server.received.drop(sent).any { it.path == "/api/v1/futures/statement" })
        // The refused request added no second statement.
        assertEquals(1, FuturesWalletRoutes.statements.count { it.userId == user.userId })
    }
}
