package ralrevik.application.ui.main.ui.orders

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import fragments.CoinFilterFragment
import network.AuthTokenStore
import orderfilter.OrderFilterFragment
import orderlist.OrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import standin.ExchangeStandIn
import standin.ExchangeState

/** Order history opened for a pair (as quick trade opens it): open and completed orders, filters, clear, load more. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each round sleeps 20 ms, runs whatever is queued on the main looper, and then tests the
     * condition on the activity. Any exception counts as not yet, for example first() before the
     * fragments are attached. After 30 s the test fails with the message.
     */
    private fun settle(scenario: ActivityScenario<OrderHistoryActivity>, until: (OrderHistoryActivity) -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = runCatching { until(it) }.getOrDefault(false) }
        }
        assertTrue("the screen did not get there in time", done)
    }

    /**
     * first() throws while no CoinFilterFragment is attached, so these helpers are only called
     * inside settle's runCatching or after settle has passed.
     */
    private fun OrderHistoryActivity.screen() = supportFragmentManager.fragments.filterIsInstance<CoinFilterFragment>().first()
    private fun OrderHistoryActivity.list() = screen().childFragmentManager.fragments.filterIsInstance<OrderListFragment>().first()
    private fun OrderHistoryActivity.ids() = list().ordersAdapter().orders.map { it.orderId }

    @Test
    fun showsFiltersAndPagesOrders() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550117001", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        val orders = server.state.orders
        // The pair's only order with status NEW, so it is the only entry on the open tab.
        orders.add(ExchangeState.Order("H-open", user.userId, "ZZH-INR", "buy", "limit", 10.0, 1.0, 0.0, "NEW", 90_000))
        // A filled order of another pair. Its last value, 80_000, is newer than every H order (at
        // most 24_000), so it only leads the list once the pair filter is cleared.
        orders.add(ExchangeState.Order("H-other", user.userId, "ZZQ-INR", "buy", "limit", 10.0, 1.0, 1.0, "FILLED", 80_000))
        // 24 filled orders of the pair, timed i × 1000. Every fourth one (i = 4, 8, … 24) is a
        // sell, which gives six sells, with H24 the newest.
        for (i in 1..24) {
            orders.add(ExchangeState.Order("H$i", user.userId, "ZZH-INR", if (i % 4 == 0) "sell" else "buy", "limit", 10.0, 1.0, 1.0, "FILLED", i * 1_000L))
        }

        val intent = Intent(context, OrderHistoryActivity::class.java).putExtra("pairName", "ZZH/INR")
        ActivityScenario.launch<OrderHistoryActivity>(intent).use { scenario ->
            // Open orders of the pair, with the pair's chip.
            settle(scenario) { it.ids() == listOf("H-open") }
            scenario.onActivity { assertEquals(listOf("H-open"), it.ids()) }

            // Order history: a page of 20, then Load more brings the other 4.
            scenario.onActivity { it.screen().screenBinding().tabOrderHistory.performClick() }
            // The completed tab loads a first page of 20 of the 24 filled orders.
            settle(scenario) { it.ids().size == 20 }
            scenario.onActivity { it.list().binding().loadMore.performClick() }
            // Load more adds the remaining 4 (20 + 4 = 24). Once nothing is left, the button is
            // hidden.
            settle(scenario) { it.ids().size == 24 }
            scenario.onActivity { assertEquals(View.GONE, it.list().binding().loadMore.visibility) }

            // Filter sheet: sells only; two chips (pair, side).
            scenario.onActivity { it.screen().screenBinding().filterButton.performClick() }
            // The sheet is shown through a fragment transaction, so the test waits until the
            // fragment has a view before it reads its binding.
            settle(scenario) { it.screen().childFragmentManager.findFragmentByTag("OrderFilterFragment")?.view != null }
            scenario.onActivity {
                val sheet = it.screen().childFragmentManager.findFragmentByTag("OrderFilterFragment") as OrderFilterFragment
                // The sheet opens with the pair from the intent already filled in.
                assertEquals("ZZH/INR", sheet.binding().inputField.text.toString())
                (sheet.binding().sideSell as CheckBox).isChecked = true
                sheet.binding().applyButton.performClick()
            }
            // Sells only, newest first by their i × 1000 times: H24, H20, … H4.
            settle(scenario) { it.ids() == listOf("H24", "H20", "H16", "H12", "H8", "H4") }
            // One chip for the pair and one for the side.
            scenario.onActivity { assertEquals(2, (it.screen().screenBinding().chipContainer as LinearLayout).childCount) }

            // Clear: every pair's completed orders again, no chips.
            scenario.onActivity { it.screen().screenBinding().clearButton.performClick() }
            // With no filters, the completed orders of every pair are listed. H-other at 80_000
            // comes first, ahead of H24 at 24_000, and H-open is still left out because it is NEW.
            settle(scenario) { it.ids().firstOrNull() == "H-other" }
            scenario.onActivity {
                assertEquals(0, it.screen().screenBinding().chipContainer.childCount)
                assertEquals(View.GONE, it.screen().screenBinding().clearButton.visibility)
            }
        }
    }
    @Test
    fun filtersByTypeStatusSourceAndDateRange() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550117002", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // Milliseconds in a day. With day + 5_000, an order falls 5 s into the day after the
        // epoch.
        val day = 86_400_000L
        val orders = server.state.orders
        // Inside the date range, but FILLED, so the cancelled-status filter drops it.
        orders.add(ExchangeState.Order("T-filled", user.userId, "ZZT-INR", "buy", "market", 10.0, 1.0, 1.0, "FILLED", day + 5_000))
        // The one order that passes every filter: market, CANCELLED, and on the second day after
        // the epoch, which is inside the range.
        orders.add(ExchangeState.Order("T-in", user.userId, "ZZT-INR", "buy", "market", 10.0, 1.0, 0.0, "CANCELLED", 2 * day + 5_000))
        // Cancelled and in range, but a limit order, so the market-type filter drops it.
        orders.add(ExchangeState.Order("T-limit", user.userId, "ZZT-INR", "sell", "limit", 10.0, 1.0, 0.0, "CANCELLED", 2 * day + 6_000))
        // Four days after the epoch, one day past the range's last date, so the date filter drops
        // it.
        orders.add(ExchangeState.Order("T-late", user.userId, "ZZT-INR", "buy", "market", 10.0, 1.0, 0.0, "CANCELLED", 4 * day + 5_000))

        val intent = Intent(context, OrderHistoryActivity::class.java).putExtra("pairName", "ZZT/INR")
        ActivityScenario.launch<OrderHistoryActivity>(intent).use { scenario ->
            scenario.onActivity { it.screen().screenBinding().tabOrderHistory.performClick() }
            // All four show on the completed tab, so the history lists cancelled orders as well as
            // filled ones.
            settle(scenario) { it.ids().size == 4 }
            // Market orders, cancelled, from the exchange, 2 to 4 January 1970: one order, five chips (pair, type, status, source, dates).
            scenario.onActivity { it.screen().screenBinding().filterButton.performClick() }
            settle(scenario) { it.screen().childFragmentManager.findFragmentByTag("OrderFilterFragment")?.view != null }
            scenario.onActivity {
                val sheet = it.screen().childFragmentManager.findFragmentByTag("OrderFilterFragment") as OrderFilterFragment
                (sheet.binding().typeMarket as CheckBox).isChecked = true
                (sheet.binding().statusCancelled as CheckBox).isChecked = true
                (sheet.binding().sourceExchange as CheckBox).isChecked = true
                sheet.binding().dateText.setText("1970-01-02 - 1970-01-04")
                sheet.binding().applyButton.performClick()
            }
            settle(scenario) { it.ids() == listOf("T-in") }
            // Five chips: pair, type, status, source and dates.
            scenario.onActivity { assertEquals(5, it.screen().screenBinding().chipContainer.childCount) }
            // Quick trade orders only: these are all exchange orders, so none is left.
            scenario.onActivity { it.screen().screenBinding().filterButton.performClick() }
            settle(scenario) { it.screen().childFragmentManager.findFragmentByTag("OrderFilterFragment")?.view != null }
            scenario.onActivity {
                val sheet = it.screen().childFragmentManager.findFragmentByTag("OrderFilterFragment") as OrderFilterFragment
                // Reopening the sheet keeps the previous choices.
                assertTrue((sheet.binding().sourceExchange as CheckBox).isChecked)
                (sheet.binding().sourceExchange as CheckBox).isChecked = false
                (sheet.binding().sourceQuickTrade as CheckBox).isChecked = true
                sheet.binding().applyButton.performClick()
            }
            // An empty result shows the list's no-data layout, not just an empty list.
            settle(scenario) { it.ids().isEmpty() && it.list().binding().noDataLayout.visibility == View.VISIBLE }
        }
    }
}
