package ralrevik.application.ui.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import standin.ExchangeStandIn
import standin.PortfolioRoutes
import standin.TransferRoutes

/**
 * A user with 1.5 BTC and one done withdrawal to an address, and the transfer detail of that address with its list loaded;
 * and the bounded idle-and-wait loop the send screen's tests share.
 */
object TransferDetailSupport {
    fun openWithOneTransfer(id: String, block: (scenario: ActivityScenario<DetailHistoryActivity>, address: String, rows: Int) -> Unit) {
        val context: Context = ApplicationProvider.getApplicationContext()
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+1555012$id", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PortfolioRoutes.wallet(user.userId)["BTC"] = PortfolioRoutes.Holding(1.5)
        val address = "bc1qsendtestaddress00000000000000$id"
        TransferRoutes.withdrawals["W9000$id"] = TransferRoutes.Withdrawal(
            "W9000$id", user.userId, "BTC", address, 0.25, 0.0005, 0.00009, 0.0025, "", "111111"
        ).apply { status = "DONE" }
        CoinManager.setSelectedCoin(Coin("BTC", 8))
        val intent = Intent(context, DetailHistoryActivity::class.java)
            .putExtra("ContactName", "Savings")
            .putExtra("ContactNumber", address)
            .putExtra("GUID", address)
            .putExtra("isBitcoinSendScreen", true)
        ActivityScenario.launch<DetailHistoryActivity>(intent).use { scenario ->
            var rows = 0
            waitUntil {
                scenario.onActivity { rows = it.findViewById<RecyclerView>(R.id.rv_transactions).adapter?.itemCount ?: 0 }
                rows > 0
            }
            block(scenario, address, rows)
        }
    }

    /** Runs the main looper's tasks due in the next 600 ms. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /** Idles until [condition] holds (10 s at most), then asserts it. */
    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        assertTrue(condition())
    }
}
