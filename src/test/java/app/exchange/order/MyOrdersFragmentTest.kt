/*
 * Launches CoinDetailActivity against the server from ExchangeStandIn.start(). The setup signs in
 * a user, fills a ZZD and INR wallet, adds three ZZD-INR orders, and selects the pair in
 * TradeManager. The test then follows MyOrdersFragment through the pending tab, a cancel with
 * confirmation, the completed tab and a settlement sheet. The app's requests complete
 * asynchronously, so each step is followed by settle(), and the assertions then run inside
 * onActivity. The cancel's effects are read back from the server's order list and wallet map.
 */
package app.exchange.order

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dialogs.OrderSettlementSheet
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ralrevik.application.R
import ralrevik.application.ui.exchange.CoinDetailActivity
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.TradePair
import standin.ExchangeStandIn
import standin.ExchangeState
import standin.PortfolioRoutes

/** My orders of a pair, on the pair's exchange screen of a 360x640dp phone: pending and completed, balance line, cancel, settlement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MyOrdersFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls every 20 ms for up to 10 s. Each pass idles the main looper so posted work runs, then
     * tests until on the first MyOrdersFragment. If the deadline passes, it returns without
     * failing and leaves the next assertion to report the problem.
     */
    private fun settle(scenario: ActivityScenario<CoinDetailActivity>, until: (MyOrdersFragment) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = until(it.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().first()) }
        }
    }

    private fun MyOrdersFragment.rows() = requireView().findViewById<RecyclerView>(R.id.ordersRecycler)

    @Test
    fun listsCancelsAndSettlesOrders() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550109911", "1234", 0.0)
        val session = server.state.issue(user)
        // The tokens issued for this user are stored where the app reads them, so its requests act
        // as this user.
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PortfolioRoutes.wallet(user.userId).apply {
            put("ZZD", PortfolioRoutes.Holding(available = 1.0, inTrade = 3.0))
            put("INR", PortfolioRoutes.Holding(available = 100.0, inTrade = 500.0))
        }
        val orders = server.state.orders
        // D1 and D2 are open and D3 is filled. The last argument orders them in time: D2 (2 000)
        // is newer than D1 (1 000), which is newer than D3 (500).
        orders.add(ExchangeState.Order("D1", user.userId, "ZZD-INR", "buy", "limit", 250.0, 2.0, 0.0, "NEW", 1_000))
        orders.add(ExchangeState.Order("D2", user.userId, "ZZD-INR", "sell", "limit", 300.0, 3.0, 0.0, "NEW", 2_000))
        orders.add(ExchangeState.Order("D3", user.userId, "ZZD-INR", "buy", "market", 200.0, 1.0, 1.0, "FILLED", 500))
        TradeManager.getInstance().setTradePairs(listOf(TradePair("ZZD", "INR", "ZZD", "INR", 8, 2, 4, 2, true)))
        TradeManager.getInstance().selectedTradePair = TradeManager.getInstance().tradePairs.first()

        ActivityScenario.launch<CoinDetailActivity>(Intent(context, CoinDetailActivity::class.java)).use { scenario ->
            // The pending tab: both open orders, newest first, and the pair's held balances.
            settle(scenario) { it.orders.size == 2 && it.requireView().findViewById<TextView>(R.id.balanceText).text.contains("INR") }
            scenario.onActivity { activity ->
                val screen = activity.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().first()
                assertEquals(listOf("D2", "D1"), screen.orders.map { it.orderId })
                // The figures are the inTrade amounts, 3 ZZD and 500 INR, not the available 1 and
                // 100.
                assertEquals("Total balance 3 ZZD | 500.00 INR", screen.requireView().findViewById<TextView>(R.id.balanceText).text.toString())
                // Scrolled down below the chart and form, the orders' rows show whole.
                activity.findViewById<android.view.ViewGroup>(R.id.coinDetailScroll).run { scrollTo(0, getChildAt(0).height - height) }
                val row = screen.rows().getChildAt(1)
                val shown = android.graphics.Rect()
                // getGlobalVisibleRect clips to what is on screen, so equal heights mean the row
                // isn't cut off.
                assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.height)
                // Cancel the older one (the buy) and confirm.
                screen.rows().layoutManager!!.findViewByPosition(1)!!.findViewById<View>(R.id.orderCancel).performClick()
                val dialog = ShadowDialog.getLatestDialog()
                dialog.findViewById<View>(R.id.tv_drop_order).performClick()
            }
            settle(scenario) { it.orders.size == 1 }
            scenario.onActivity { activity ->
                val screen = activity.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().first()
                assertEquals(listOf("D2"), screen.orders.map { it.orderId })
                assertEquals("CANCELLED", orders.first { it.orderId == "D1" }.status)
                // The 500 INR the buy held is available again.
                assertEquals(600.0, PortfolioRoutes.wallet(user.userId)["INR"]!!.available, 0.0)
                screen.requireView().findViewById<View>(R.id.completedTab).performClick()
            }
            settle(scenario) { it.filterStatus == "completed" && it.orders.size == 2 }
            scenario.onActivity { activity ->
                val screen = activity.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().first()
                // D1 leads D3, matching their creation times of 1 000 and 500 in newest-first
                // order.
                assertEquals(listOf("D1", "D3"), screen.orders.map { it.orderId })
                // Tapping D3's row opens its settlement sheet, which is looked up in the
                // fragment's child manager.
                screen.rows().layoutManager!!.findViewByPosition(1)!!.performClick()
            }
            settle(scenario) { it.childFragmentManager.fragments.any { f -> f is OrderSettlementSheet && f.view != null } }
            scenario.onActivity { activity ->
                val screen = activity.supportFragmentManager.fragments.filterIsInstance<MyOrdersFragment>().first()
                val sheet = screen.childFragmentManager.fragments.filterIsInstance<OrderSettlementSheet>().first()
                val text = sheet.requireView().findViewById<TextView>(R.id.settlementSummary).text.toString()
                // D3 is a market buy of 1 with 1 filled, so its summary starts with Buy market and
                // reports 1 of 1 filled.
                assertTrue(text, text.startsWith("Buy market") && text.contains("Filled: 1 of 1") && text.contains("Status: filled"))
            }
        }
    }
}
