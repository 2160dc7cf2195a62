package ralrevik.application.ui.main.ui.portfolio.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ExchangeStandIn
import standin.ExchangeState

/** The coin history asks the stand-in page by page and lists the signed-in user's trades of the coin. */
@RunWith(RobolectricTestRunner::class)
class PortfolioHistoryActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun pagesThroughTheCoinsTrades() {
        val server = ExchangeStandIn.start()
        val earlier = server.received.size
        val user = server.state.addUser("+15550100777", "1234", 1000.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // Three BTCUSDT trades at times 1_000, 1_001 and 1_002, so newest first reads H2, H1, H0.
        repeat(3) { i ->
            server.state.orders.add(ExchangeState.Order("H$i", user.userId, "BTCUSDT", "BUY", "MARKET", 100.0 + i, 1.0, 1.0, "FILLED", 1_000L + i))
        }
        // A trade of another coin. The BTC history must leave it out.
        server.state.orders.add(ExchangeState.Order("E1", user.userId, "ETHUSDT", "BUY", "MARKET", 5.0, 1.0, 1.0, "FILLED", 2_000L))

        val open = Intent(context, PortfolioHistoryActivity::class.java).putExtra("coinSymbol", "BTC")
        // The first load asks for page 1, and each loadNextPage call raises pageNumber by one.
        ActivityScenario.launch<PortfolioHistoryActivity>(open).use { scenario ->
            // Opening asks for page 1: all three BTC trades, newest first (the ETH one is not listed).
            awaitLoaded(scenario)
            scenario.onActivity { screen ->
                assertEquals(1, screen.pageNumber)
                assertEquals(listOf("H2", "H1", "H0"), screen.entries.map { it.orderId })
                // Again in pages of two.
                screen.pageSize = 2
                screen.pageNumber = 0
                screen.entries.clear()
                screen.loadNextPage()
            }
            awaitLoaded(scenario)
            scenario.onActivity { screen ->
                assertEquals(1, screen.pageNumber)
                assertEquals(listOf("H2", "H1"), screen.entries.map { it.orderId })
                screen.loadNextPage()
            }
            awaitLoaded(scenario)
            scenario.onActivity { screen ->
                assertEquals(2, screen.pageNumber)
                assertEquals(listOf("H2", "H1", "H0"), screen.entries.map { it.orderId })
            }
        }
        // Every portfolio-history request made during this test carries the session's access token
        // as a Bearer header.
        val asked = server.received.drop(earlier).filter { it.path == "/api/v1/portfolio/history" }
        assertEquals(true, asked.all { it.authorization == "Bearer ${session.accessToken}" })
    }

    /**
     * Polls every 20 ms, idling the main looper, until the presenter is null or no longer loading.
     * It does not fail on its own when the 10 s run out; the assertions that follow do.
     */
    private fun awaitLoaded(scenario: ActivityScenario<PortfolioHistoryActivity>) {
        val deadline = System.currentTimeMillis() + 10_000
        var loading = true
        while (loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { loading = it.presenter?.isLoading == true }
        }
    }
}
