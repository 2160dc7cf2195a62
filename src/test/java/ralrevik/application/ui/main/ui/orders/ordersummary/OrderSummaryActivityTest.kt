package ralrevik.application.ui.main.ui.orders.ordersummary

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import fragments.CoinFilterFragment
import network.AuthTokenStore
import orderlist.OrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import standin.ExchangeStandIn
import standin.ExchangeState

/** An open order picked in the order history: its detail and fills, then cancelled, and gone from the open list. */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Same polling as elsewhere: every 20 ms the main looper is idled and the condition is tested.
     * Exceptions count as false, and the test fails after 10 s.
     */
    private fun <A : android.app.Activity> settle(scenario: ActivityScenario<A>, until: (A) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = runCatching { until(it) }.getOrDefault(false) }
        }
        assertTrue("the screen did not get there in time", done)
    }

    private fun OrderHistoryActivity.list() = supportFragmentManager.fragments.filterIsInstance<CoinFilterFragment>().first()
        .childFragmentManager.fragments.filterIsInstance<OrderListFragment>().first()

    @Test
    fun showsFillsAndCancelsAnOpenOrder() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550117002", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // Open order 1 filled of 4 at price 100. Its time, 5_000, is newer than 7702's, so it is
        // row 0.
        server.state.orders.add(ExchangeState.Order("7701", user.userId, "ZZS-INR", "sell", "limit", 100.0, 4.0, 1.0, "PARTIALLY_FILLED", 5_000))
        server.state.orders.add(ExchangeState.Order("7702", user.userId, "ZZS-INR", "buy", "limit", 90.0, 1.0, 0.0, "NEW", 4_000))

        val history = ActivityScenario.launch<OrderHistoryActivity>(Intent(context, OrderHistoryActivity::class.java).putExtra("pairName", "ZZS/INR"))
        settle(history) { it.list().ordersAdapter().orders.size == 2 }
        var summaryIntent: Intent? = null
        history.onActivity {
            val rows = it.list().binding().ordersList
            // findViewByPosition needs the row to be laid out, which the earlier settle on the
            // adapter size allows for. The click only records the started intent, and
            // nextStartedActivity picks it up.
            rows.layoutManager!!.findViewByPosition(0)!!.performClick()
            summaryIntent = shadowOf(it).nextStartedActivity
        }
        assertEquals(OrderSummaryActivity::class.java.name, summaryIntent!!.component!!.className)

        ActivityScenario.launch<OrderSummaryActivity>(summaryIntent).use { summary ->
            // Order detail: 1 of 4 filled, open, so Cancel shows.
            settle(summary) { it.findViewById<TextView>(R.id.txtStatus).text == "pending" }
            summary.onActivity {
                // Filled over total quantity, followed by the pair's first part: 1.0 / 4.0 ZZS.
                assertEquals("1.0 / 4.0 ZZS", it.findViewById<TextView>(R.id.txtFilled).text.toString())
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.btnCancel).visibility)
            }
            // Trade history: the one fill, 100 INR less fee 0.2, GST 0.036 and TDS 1.
            summary.onActivity { it.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() }
            // The trade history fragment exists only after its tab is selected, so the wait uses
            // firstOrNull.
            settle(summary) { it.supportFragmentManager.fragments.filterIsInstance<TradeHistoryFragment>().firstOrNull()?.trades?.size == 1 }
            summary.onActivity {
                val trade = it.supportFragmentManager.fragments.filterIsInstance<TradeHistoryFragment>().first().trades.first()
                // 100 − 0.2 − 0.036 − 1 = 98.764. The tolerance allows for floating-point error.
                assertEquals(98.764, trade.totalAmount.toDouble(), 1e-9)
                val page = it.supportFragmentManager.fragments.filterIsInstance<TradeHistoryFragment>().first()
                val row = page.requireView().findViewById<RecyclerView>(R.id.tradesList).layoutManager!!.findViewByPosition(0)!!
                assertEquals("98.764 INR", row.findViewById<TextView>(R.id.tradeTotal).text.toString())
            }
            // Cancel: the order is cancelled and Cancel goes.
            summary.onActivity { it.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(0)!!.select() }
            // Back on the detail tab, the test waits until Cancel is actually on screen before
            // clicking it.
            settle(summary) { it.findViewById<View>(R.id.btnCancel).isShown }
            summary.onActivity { it.findViewById<View>(R.id.btnCancel).performClick() }
            // After the cancel call, the status text changes to "cancelled" and the button is
            // hidden.
            settle(summary) { it.findViewById<TextView>(R.id.txtStatus).text == "cancelled" }
            summary.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.btnCancel).visibility) }
        }
        // Back on the order history, the open list no longer has it.
        history.moveToState(Lifecycle.State.STARTED)
        history.moveToState(Lifecycle.State.RESUMED)
        settle(history) { it.list().ordersAdapter().orders.map { o -> o.orderId } == listOf("7702") }
        // This scenario was not opened with use, so it is closed by hand.
        history.close()
    }
}
