/*
 * Exercises DetailHistoryActivity opened for a single address: first its transfer list through
 * TransferDetailSupport, then a full 0.1 BTC send against the ExchangeStandIn server. The send
 * runs in a fixed order: the balance loads, the amount is entered and submitted, and a first
 * confirm press creates the withdrawal. Then the PIN and one-time code are entered and confirmed
 * again, and only after that is the withdrawal marked DONE and the holding debited. idle and
 * waitUntil from TransferDetailSupport pump the main looper between the steps.
 */
package ralrevik.application.ui.history

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.ui.history.TransferDetailSupport.idle
import ralrevik.application.ui.history.TransferDetailSupport.waitUntil
import org.robolectric.annotation.GraphicsMode
import ralrevik.application.R
import ralrevik.application.Screenshots
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Coin
import standin.ExchangeStandIn
import standin.PortfolioRoutes
import standin.TransferRoutes

/**
 * The send screen in the transfer detail (as the history opens it): it shows the address and lists
 * the user's transfers to it; an amount sent goes through the confirmation (PIN and code) and
 * leaves the user's balance on the exchange.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailHistoryActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheTransfersToTheAddress() = TransferDetailSupport.openWithOneTransfer("0031") { scenario, address, rows ->
        scenario.onActivity {
            assertEquals(android.view.View.VISIBLE, it.findViewById<android.view.View>(R.id.content_layout).visibility)
            assertEquals(address, it.findViewById<TextView>(R.id.tv_contact_number).text.toString())
            assertEquals("Savings", it.findViewById<TextView>(R.id.tv_contact_name).text.toString())
            assertEquals(1, rows)
            Screenshots.capture(it, "detail_history.png")
        }
    }

    @Test
    fun sendsToTheAddress() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120032", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        // The test keeps the holding object so it can read the available amount after the server
        // has debited it.
        val holding = PortfolioRoutes.Holding(1.5)
        PortfolioRoutes.wallet(user.userId)["BTC"] = holding
        val address = "bc1qsendtestaddress000000000000000002"
        CoinManager.setSelectedCoin(Coin("BTC", 8))

        val intent = Intent(context, DetailHistoryActivity::class.java)
            .putExtra("ContactName", "Savings")
            .putExtra("ContactNumber", address)
            .putExtra("intentBeneName", "Savings")
            .putExtra("isBitcoinSendScreen", true)
        ActivityScenario.launch<DetailHistoryActivity>(intent).use { scenario ->
            waitUntil { WalletBalanceManager.getInstance().appWalletBalance == 150_000_000L }
            scenario.onActivity {
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("0.1")
                it.findViewById<View>(R.id.send_arrow).performClick()
            }
            idle()
            // This first confirm press submits the withdrawal; the PIN and code are entered later.
            scenario.onActivity { it.findViewById<View>(R.id.send_confirm_button).performClick() }
            var pending: TransferRoutes.Withdrawal? = null
            waitUntil {
                pending = TransferRoutes.withdrawals.values.firstOrNull { w -> w.userId == user.userId }
                // The screen has the withdrawal too once it shows the code field.
                var shown = false
                scenario.onActivity { shown = it.findViewById<View>(R.id.send_confirm_code).visibility == View.VISIBLE }
                pending != null && shown
            }
            scenario.onActivity {
                // The PIN is the "1234" the user was added with, and the code is the otp the
                // server stored on the pending withdrawal.
                it.findViewById<EditText>(R.id.send_confirm_pin).setText("1234")
                it.findViewById<EditText>(R.id.send_confirm_code).setText(pending!!.otp)
                it.findViewById<View>(R.id.send_confirm_button).performClick()
            }
            waitUntil { pending!!.status == "DONE" }
            assertEquals(address, pending!!.address)
            assertEquals(0.1, pending!!.amount, 1e-9)
            // The withdrawal's debit, not the 0.1 amount alone, is what leaves the holding.
            assertEquals(1.5 - pending!!.debit, holding.available, 1e-8)
        }
    }
}
