/*
 * Seeds one NEW limit order for a signed-in user on the ExchangeStandIn server, shows
 * ExchangeOrdersFragment inside OrderHistoryActivity, and polls until its child OrderListFragment
 * reports a loaded count. The order reaches the list only through the network reply, so the main
 * looper must be idled while waiting. The last child of the page's root view is taken as the Start
 * Trading button. Clicking it should start MainActivity on the futures tab and finish the history
 * screen.
 */
package orderexchange

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import orderlist.OrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import standin.ExchangeStandIn
import standin.ExchangeState

/** The exchange orders page in the order history: the user's open order, then Start Trading (ClickLambda 7) opens the futures tab. */
@RunWith(RobolectricTestRunner::class)
class ExchangeOrdersFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun listsOrdersAndStartTradingOpensFutures() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550117092", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // The order belongs to this user, so a list for this session should count exactly one
        // item.
        server.state.orders.add(ExchangeState.Order("7791", user.userId, "ZZS-INR", "buy", "limit", 90.0, 1.0, 0.0, "NEW", 4_000))

        val history = ActivityScenario.launch<OrderHistoryActivity>(Intent(context, OrderHistoryActivity::class.java))
        val page = ExchangeOrdersFragment()
        history.onActivity { it.showFragment(page) }
        val deadline = System.currentTimeMillis() + 10_000
        var loaded = 0
        // Polls every 20 ms for up to 10 seconds; loaded stays 0 while the child fragment is
        // missing or empty, so a timeout fails at the assertion below instead of hanging.
        while (loaded == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            loaded = page.childFragmentManager.fragments.filterIsInstance<OrderListFragment>().firstOrNull()?.loadedItemCount ?: 0
        }
        assertEquals(1, loaded)

        history.onActivity {
            (page.requireView() as android.view.ViewGroup).let { root -> (root.getChildAt(root.childCount - 1) as Button).performClick() }
            val started = shadowOf(it).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            assertEquals(MainTab.FUTURES.extraValue, started.getStringExtra(MainActivity.EXTRA_SELECT_TAB))
            // Starting the main screen also finishes the order history activity.
            assertTrue(it.isFinishing)
        }
    }
}
