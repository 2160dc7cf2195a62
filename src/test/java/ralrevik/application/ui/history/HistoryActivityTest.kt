/*
 * Opens HistoryActivity for a signed-in ExchangeStandIn user and reads the rendered history
 * straight from the view tree under fl_container. One test seeds 25 filled BTCUSDT orders and
 * checks paging: 20 rows, then 25 after "Load more", two history requests and back navigation to
 * MainActivity. The other test seeds one finished withdrawal and checks that its row opens
 * DetailHistoryActivity with that transfer's extras. The helpers find rows and the Load more
 * button by layout structure, and await pumps the main looper until a condition on the screen
 * holds.
 */
package ralrevik.application.ui.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.MainActivity
import standin.ExchangeStandIn
import standin.ExchangeState
import standin.TransferRoutes

/**
 * Wallet history of a coin, opened as the portfolio coin sheet opens it (the coin selected,
 * typeOfHistory 2): the selected coin's transactions, a page at a time with "Load more"; back
 * from a screen-opened history leads to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheSelectedCoinsHistoryAndLoadsMore() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550100781", "1234", 1000.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // Orders W0..W24 get price 100 + i and time 1000 + i; the newest, W24 at 124.0, is
        // expected in the first row, so the list runs newest first.
        repeat(25) { i ->
            server.state.orders.add(ExchangeState.Order("W$i", user.userId, "BTCUSDT", "BUY", "MARKET", 100.0 + i, 1.0, 1.0, "FILLED", 1_000L + i))
        }
        // Requests recorded before the launch are counted here and subtracted at the end, so only
        // this screen's requests are tallied.
        val before = server.received.count { it.path == "/api/v1/portfolio/history" }
        CoinManager.setSelectedCoin(Coin("BTC", "Bitcoin", "BTC", null, null, 8, 6, 6, 0.0, 0.0, null, null, true, false, false, null, null))

        val open = Intent(context, HistoryActivity::class.java).putExtra("typeOfHistory", 2).putExtra("fromScreen", true)
        ActivityScenario.launch<HistoryActivity>(open).use { scenario ->
            scenario.onActivity { screen ->
                assertEquals(context.getString(R.string.trade_history), screen.findViewById<TextView>(R.id.title_text).text.toString())
            }
            // The first page holds 20 of the 25 orders.
            await(scenario) { rows(it) == 20 }
            scenario.onActivity { screen ->
                assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_view).visibility)
                assertTrue(texts(screen).first().contains("BTCUSDT @ 124.0"))
                loadMore(screen).performClick()
            }
            // The second page adds the remaining 5; once all 25 are shown, Load more is hidden.
            await(scenario) { rows(it) == 25 }
            scenario.onActivity { screen ->
                assertEquals(View.GONE, loadMore(screen).visibility)
                screen.onBackPressed()
                val next = shadowOf(screen).nextStartedActivity
                assertEquals(MainActivity::class.java.name, next.component?.className)
                assertEquals("Navigating", next.getStringExtra("Navigating"))
                assertTrue(screen.isFinishing)
            }
        }
        // Exactly two requests: one for the first page and one made by Load more.
        val asked = server.received.count { it.path == "/api/v1/portfolio/history" } - before
        assertEquals(2, asked)
    }

    @Test
    fun aTransferOpensItsDetail() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550100782", "1234", 1000.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        val address = "bc1qhistorytestaddress0000000000000001"
        // The withdrawal goes straight into the route map, already DONE, so it lists as a sent
        // transfer; its 0.25 amount, BTC coin and address make up the expected row text.
        TransferRoutes.withdrawals["W900101"] = TransferRoutes.Withdrawal(
            "W900101", user.userId, "BTC", address, 0.25, 0.0005, 0.00009, 0.0025, "", "111111"
        ).apply { status = "DONE" }
        CoinManager.setSelectedCoin(Coin("BTC", 8))

        val open = Intent(context, HistoryActivity::class.java).putExtra("typeOfHistory", 2)
        ActivityScenario.launch<HistoryActivity>(open).use { scenario ->
            await(scenario) { transfer(it) != null }
            scenario.onActivity { screen ->
                val row = transfer(screen)!!
                assertEquals("Sent 0.25 BTC to $address", row.text.toString())
                row.performClick()
                // Clicking the row starts the detail screen with the withdrawal id as GUID, the
                // address as ContactNumber and the send flag set.
                val detail = shadowOf(screen).nextStartedActivity
                assertEquals(DetailHistoryActivity::class.java.name, detail.component?.className)
                assertEquals("W900101", detail.getStringExtra("GUID"))
                assertEquals(address, detail.getStringExtra("ContactNumber"))
                assertTrue(detail.getBooleanExtra("isBitcoinSendScreen", false))
            }
        }
    }

    /**
     * Searches the container depth-first for the first TextView whose text starts with "Sent "; it
     * returns null until such a row is rendered, and await polls on that.
     */
    private fun transfer(screen: HistoryActivity): TextView? {
        fun find(v: View): TextView? = when {
            v is TextView && v.text.startsWith("Sent ") -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(screen.findViewById(R.id.fl_container))
    }

    /**
     * Takes the list to be the first child of the Load more button's parent and every row to be a
     * TextView; a different layout makes these casts throw.
     */
    private fun texts(screen: HistoryActivity): List<String> {
        val column = loadMore(screen).parent as android.view.ViewGroup
        val list = column.getChildAt(0) as android.view.ViewGroup
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun rows(screen: HistoryActivity) = texts(screen).size

    /**
     * Returns the first Button found depth-first under fl_container, whether or not it is visible,
     * so the hidden button can still be checked; throws when there is none.
     */
    private fun loadMore(screen: HistoryActivity): Button {
        val container = screen.findViewById<android.view.ViewGroup>(R.id.fl_container)
        fun find(v: View): Button? = when (v) {
            is Button -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(container)!!
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper and evaluating done on the
     * activity; after the loop, done is asserted once more, so a timeout fails the test.
     */
    private fun await(scenario: ActivityScenario<HistoryActivity>, done: (HistoryActivity) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var ok = false
        while (!ok && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { ok = done(it) }
        }
        scenario.onActivity { assertTrue("history not there in time", done(it)) }
    }
}
