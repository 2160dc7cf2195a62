package ralrevik.application.ui.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.R
import ralrevik.application.Screenshots
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import standin.ExchangeStandIn
import standin.PortfolioRoutes
import standin.TransferRoutes

/**
 * A sent transfer's detail (as the history opens it): the send screen shows the address and lists
 * the user's transfers to it from the exchange.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailHistoryActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheTransfersToTheAddress() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120031", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PortfolioRoutes.wallet(user.userId)["BTC"] = PortfolioRoutes.Holding(1.5)
        val address = "bc1qsendtestaddress000000000000000001"
        TransferRoutes.withdrawals["W900001"] = TransferRoutes.Withdrawal(
            "W900001", user.userId, "BTC", address, 0.25, 0.0005, 0.00009, 0.0025, "", "111111"
        ).apply { status = "DONE" }
        CoinManager.setSelectedCoin(Coin("BTC", 8))

        val intent = Intent(context, DetailHistoryActivity::class.java)
            .putExtra("ContactName", "Savings")
            .putExtra("ContactNumber", address)
            .putExtra("GUID", address)
            .putExtra("isBitcoinSendScreen", true)
        ActivityScenario.launch<DetailHistoryActivity>(intent).use { scenario ->
            val deadline = System.currentTimeMillis() + 10_000
            var rows = 0
            while (rows == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
                scenario.onActivity { rows = it.findViewById<RecyclerView>(R.id.rv_transactions).adapter?.itemCount ?: 0 }
            }
            scenario.onActivity {
                assertEquals(android.view.View.VISIBLE, it.findViewById<android.view.View>(R.id.content_layout).visibility)
                assertEquals(address, it.findViewById<TextView>(R.id.tv_contact_number).text.toString())
                assertEquals("Savings", it.findViewById<TextView>(R.id.tv_contact_name).text.toString())
                assertEquals(1, rows)
                Screenshots.capture(it, "detail_history.png")
            }
        }
    }
}
