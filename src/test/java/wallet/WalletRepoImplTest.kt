/*
 * Launches MainActivity so Koin's graph is running, then exercises the WalletRepo it provides
 * against ExchangeStandIn's wallet for a freshly added user whose tokens are saved in
 * AuthTokenStore. Login and currency are written to PreferenceStore before launch. The test then
 * waits for a successful fiat balance and checks per-coin balances. Finally it turns isLogin off
 * and waits for the balance flow to fail.
 */
package wallet

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.PortfolioRoutes

/** The wallet repository of the started app (Koin's wallet.WalletRepo) against the stand-in's wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletRepoImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server is started when the test instance is created, before the test body runs.
     */
    private val server = ExchangeStandIn.start()

    @Test
    fun signedInUserGetsTheFiatBalanceAndLosesItOnLogout() {
        // A random four-digit suffix keeps the phone number distinct across runs against the same
        // server state.
        val user = server.state.addUser("+1555020" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        PreferenceStore.putString("prefCurrency", "INR")
        // Holdings map onto balance fields: available is read back as colorCornerRadius and
        // inTrade as colorBorderRadius, as the assertions below show.
        PortfolioRoutes.wallet(user.userId).apply {
            put("INR", PortfolioRoutes.Holding(available = 5_000.0, inTrade = 250.0))
            put("ZZC", PortfolioRoutes.Holding(2.0))
        }
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use {
            shadowOf(Looper.getMainLooper()).idle()
            val repo = GlobalContext.get().get<WalletRepo>()
            // The request count before the balance work, so the final check only considers
            // requests sent after this point.
            val sent = server.received.size
            runBlocking(Dispatchers.IO) {
                withTimeout(10_000) {
                    val fiat = async { repo.getBalanceFlow().first { it.isSuccess } }
                    // Waits until the async collector has subscribed, so no emission is missed;
                    // the completion check ends the wait if a value has already arrived.
                    while (repo.getBalanceFlow().subscriptionCount.value == 0 && !fiat.isCompleted) Thread.sleep(10)
                    // The repository loads the stored currency on the login it observes; until then a refresh finds no balance.
                    while (!fiat.isCompleted) {
                        // Refreshes can fail until the repository has loaded the currency, so
                        // failures are swallowed and the refresh is retried every 50 ms until the
                        // collector sees a success.
                        runCatching { repo.refreshFiatBalance() }
                        delay(50)
                    }
                    val balance = fiat.await().getOrThrow()
                    assertEquals("INR", balance.coin)
                    assertEquals(5_000.0, balance.colorCornerRadius, 0.0)
                    assertEquals(250.0, balance.colorBorderRadius, 0.0)

                    val coins = repo.getBalanceByCoins(listOf("INR", "ZZC")) as WalletResult.Success
                    assertEquals(listOf("INR", "ZZC"), coins.value.map { it.coin })
                    // The second result is ZZC, whose 2.0 available comes back in the same field
                    // as the fiat available.
                    assertEquals(2.0, coins.value[1].colorCornerRadius, 0.0)

                }
            }
            // The logout is stored on the main thread, where the settings tell their listeners at once.
            val loggedOut = CoroutineScope(Dispatchers.IO).async { withTimeout(10_000) { repo.getBalanceFlow().first { it.isFailure } } }
            // The same subscription wait as above, so the failure emitted by the logout cannot be
            // missed.
            while (repo.getBalanceFlow().subscriptionCount.value == 0 && !loggedOut.isCompleted) Thread.sleep(10)
            PreferenceStore.putBoolean("isLogin", false)
            // Idling delivers the preference change to its listeners, which makes the repository
            // emit the failure the collector waits for.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("No active session", runBlocking { loggedOut.await() }.exceptionOrNull()?.message)
            // A GET /api/v1/balances carrying the session's bearer token shows the balance came
            // from an authenticated server call.
            assertTrue(server.received.drop(sent).any { it.method == "GET" && it.path == "/api/v1/balances" && it.authorization == "Bearer ${session.accessToken}" })
        }
    }
}
