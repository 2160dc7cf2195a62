/*
 * Drives the send screen of DetailHistoryActivity, plus one SendReceiveAddressActivity flow, for a
 * signed-in ExchangeStandIn user who holds 1.5 BTC. signIn seeds the user, the holding and the
 * selected coin with its fee slabs, GST and TDS. open launches the screen for an address and waits
 * for the balance. Each test then drives the amount, the confirmation and the result, and checks
 * the withdrawal TransferRoutes recorded and the balance left in the holding. Country settings are
 * cached, so forgetCountry clears them after every test, and the test that sets a country also
 * clears them before opening.
 */
package ralrevik.application.ui.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.dialog.FeeSlabsBottomSheet
import app.ui.transactiondetail.ChartSettings
import app.ui.transactiondetail.SendTransactionFragment
import database.ContactManager
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.ui.history.TransferDetailSupport.idle
import ralrevik.application.ui.history.TransferDetailSupport.waitUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.remote.apimanager.InstantTradeApi
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.models.wallet.FeeSlab
import ralrevik.application.ui.activity.ArchiveAddressActivity
import ralrevik.application.ui.activity.WhiteListStatusActivity
import ralrevik.application.data.remote.apimanager.ScreenType
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import standin.ExchangeStandIn
import standin.PortfolioRoutes
import standin.TransferRoutes
import java.math.BigDecimal

/**
 * The send screen as the history opens it for an address (DetailHistoryActivity): the amount's
 * checks, send max, the fee line (slabs, GST, TDS), the note, the confirmation and its result, an
 * address the exchange refuses, and the address menu (whitelist, archive); and, from the portfolio's
 * Send, a new address entered, named and sent to.
 */
@RunWith(RobolectricTestRunner::class)
class SendScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test starts from its own 1.5 holding;
     * every BTC wallet it seeds shares this object, which lets the test read the debit afterwards.
     */
    private val holding = PortfolioRoutes.Holding(1.5)
    /**
     * Set by signIn; withdrawals are matched to the current test through this id.
     */
    private lateinit var userId: String

    /** The country settings are cached; the next test reads its own. */
    @After
    fun forgetCountry() {
        ralrevik.application.data.managers.CountryManager.getInstance().countryConfigStore = null
    }

    private fun signIn() {
        val server = ExchangeStandIn.start()
        // A random four-digit suffix gives each sign-in its own phone number.
        val user = server.state.addUser("+1555013" + (1000..9999).random(), "1234", 0.0)
        userId = user.userId
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PortfolioRoutes.wallet(user.userId)["BTC"] = holding
        // The coin list's Bitcoin: the stand-in's fee slabs, GST 18 % on the fee, TDS 1 % on the amount.
        val slabs = TransferRoutes.feeSlabs("BTC").map { (from, to, fee) ->
            FeeSlab(BigDecimal(from.toString()), if (to == Double.MAX_VALUE) null else BigDecimal(to.toString()), BigDecimal(fee.toString()))
        }
        CoinManager.setSelectedCoin(Coin("BTC", "Bitcoin", "BTC", null, null, 8, 8, 8, 1.0, 18.0, "TDS", "note", true, false, false, null, slabs))
    }

    /**
     * The caller owns the returned scenario and must close it; because of the balance wait, the
     * amount checks run against the loaded 1.5.
     */
    private fun open(address: String): ActivityScenario<DetailHistoryActivity> {
        signIn()
        val intent = Intent(context, DetailHistoryActivity::class.java)
            .putExtra("ContactName", "Savings")
            .putExtra("ContactNumber", address)
            .putExtra("intentBeneName", "Savings")
            .putExtra("isBitcoinSendScreen", true)
        val scenario = ActivityScenario.launch<DetailHistoryActivity>(intent)
        // 150_000_000 is the 1.5 holding scaled by 10^8.
        waitUntil { WalletBalanceManager.getInstance().appWalletBalance == 150_000_000L }
        return scenario
    }

    @Test
    fun checksTheAmountSendsMaxWithFeesTdsAndANote() {
        open("bc1qsendtestaddress000000000000000003").use { scenario ->
            scenario.onActivity {
                // More than the balance: refused with the most that can be sent after fee, GST and TDS.
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("2")
                val fees = it.findViewById<TextView>(R.id.sendFees).text.toString()
                assertTrue(fees, fees.contains("network fees") && fees.contains("GST") && fees.contains("TDS: 1 %"))
                it.findViewById<View>(R.id.send_arrow).performClick()
                // 1.48398019 is the largest 8-decimal amount that, with 1 % TDS on top plus the
                // fee and its 18 % GST, fits in 1.5: 1.48398019 × 1.01 ≈ 1.49882, which leaves
                // about 0.00118 for fee and GST.
                assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("1.48398019"))
                // A refused amount never opens the confirmation sheet.
                assertEquals(null, it.supportFragmentManager.fragments.firstOrNull { f -> f is ChartSettings })
                // Send max fills that amount.
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("")
                it.findViewById<View>(R.id.send_max_balance).performClick()
                // Send max fills in the same 1.48398019 the refusal named.
                assertEquals("1.48398019", it.findViewById<EditText>(R.id.edit_trans_amt).text.toString())
                // The fee line opens the coin's fee slabs.
                it.findViewById<View>(R.id.sendFees).performClick()
            }
            // Lets the bottom sheet's fragment transaction run before the sheet is looked up.
            idle()
            scenario.onActivity {
                assertTrue(it.supportFragmentManager.fragments.any { f -> f is FeeSlabsBottomSheet })
                (it.supportFragmentManager.fragments.first { f -> f is FeeSlabsBottomSheet } as FeeSlabsBottomSheet).dismissNow()
                // A note, saved with the send.
                it.findViewById<View>(R.id.send_save_notes).performClick()
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.notes_layout).visibility)
                it.findViewById<EditText>(R.id.et_notes).setText("rent")
                // With the notes open, this button saves the note and hides the notes area, as the
                // next two asserts expect.
                it.findViewById<View>(R.id.send_transaction).performClick()
                assertEquals("Note saved", ShadowToast.getTextOfLatestToast())
                assertEquals(View.GONE, it.findViewById<View>(R.id.notes_layout).visibility)
                it.findViewById<View>(R.id.send_arrow).performClick()
            }
            idle()
            // This press submits the withdrawal; the code field appears once the server has it.
            scenario.onActivity { it.findViewById<View>(R.id.send_confirm_button).performClick() }
            var pending: TransferRoutes.Withdrawal? = null
            waitUntil {
                pending = TransferRoutes.withdrawals.values.firstOrNull { w -> w.userId == userId }
                var shown = false
                scenario.onActivity { shown = it.findViewById<View>(R.id.send_confirm_code).visibility == View.VISIBLE }
                pending != null && shown
            }
            // The note travelled with the withdrawal, and TDS is 1 % of the max amount: 1.48398019
            // × 0.01 = 0.0148398019, within 1e-8 of 0.0148398.
            assertEquals("rent", pending!!.note)
            assertEquals(0.0148398, pending!!.tds, 1e-8)
            scenario.onActivity {
                it.findViewById<EditText>(R.id.send_confirm_pin).setText("1234")
                it.findViewById<EditText>(R.id.send_confirm_code).setText(pending!!.otp)
                it.findViewById<View>(R.id.send_confirm_button).performClick()
            }
            waitUntil { pending!!.status == "DONE" }
            // The result: the balance is spent and the screen closes with "Sent.".
            waitUntil { ShadowToast.getTextOfLatestToast() == "Sent." }
            scenario.onActivity { assertTrue(it.isFinishing) }
            assertEquals(1.5 - pending!!.debit, holding.available, 1e-8)
            // After send max, less than 0.0001 of the 1.5 is left, so the debit covers the amount
            // plus the charges on top of it.
            assertTrue(holding.available < 0.0001)
        }
    }

    @Test
    fun aListedCoinShowsItsBalanceAndIsChargedTheFeeShown() {
        signIn()
        // Ether gets its own 3.2 holding in the same user's wallet.
        val ether = PortfolioRoutes.Holding(3.2)
        PortfolioRoutes.wallet(userId)["ETH"] = ether
        // Ether as the app's coin list (loaded as MainActivity starts it) gives it: its own fee slabs
        // (0.004 up to 5 ETH), GST and TDS.
        CoinManager.coinList = null
        InstantTradeApi.start(context)
        CoinManager.setSelectedCoin(InstantTradeApi.coinListNow()!!.coinArrayList.first { it.currencySymbol == "ETH" })
        val intent = Intent(context, DetailHistoryActivity::class.java)
            .putExtra("ContactName", "Savings").putExtra("ContactNumber", "0xsendtestaddress00000000000000000000007")
            .putExtra("intentBeneName", "Savings").putExtra("isBitcoinSendScreen", true)
        ActivityScenario.launch<DetailHistoryActivity>(intent).use { scenario ->
            var line = ""
            // Waits up to 30 s, idling without sleeping, until the balance line reads 3.2 ETH.
            val deadline = System.currentTimeMillis() + 30_000
            while (line != "3.2 ETH" && System.currentTimeMillis() < deadline) {
                idle()
                scenario.onActivity { line = it.findViewById<TextView>(R.id.tv_balance).text.toString() }
            }
            assertEquals("3.2 ETH", line)
            scenario.onActivity {
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("1")
                val fees = it.findViewById<TextView>(R.id.sendFees).text.toString()
                // For 1 ETH, the fee line shows a 0.004 ETH fee and 0.00072 ETH GST, which is 18 %
                // of 0.004.
                assertTrue(fees, fees.contains("0.004 ETH") && fees.contains("0.00072 ETH"))
                it.findViewById<View>(R.id.send_arrow).performClick()
            }
            idle()
            scenario.onActivity { it.findViewById<View>(R.id.send_confirm_button).performClick() }
            var pending: TransferRoutes.Withdrawal? = null
            // Only the recorded withdrawal is needed here; its fee and GST are read without
            // completing the code step.
            waitUntil { TransferRoutes.withdrawals.values.firstOrNull { w -> w.userId == userId }.also { w -> pending = w } != null }
            assertEquals(0.004, pending!!.fee, 1e-12)
            assertEquals(0.00072, pending!!.gst, 1e-12)
        }
    }

    @Test
    fun theUsersOwnWalletPaysNoTds() {
        // A country where the send screen asks about TDS.
        prefs.PreferenceStore.putString("prefCountryConfiguration", "{\"countryDetail\":{\"countryCode\":\"IN\"}}")
        // Drops the cached country so the IN configuration just stored is read when the screen
        // opens.
        ralrevik.application.data.managers.CountryManager.getInstance().countryConfigStore = null
        open("bc1qsendtestaddress000000000000000006").use { scenario ->
            scenario.onActivity {
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.tds_layout).visibility)
                it.findViewById<View>(R.id.send_tds_desc).performClick()
                assertEquals("TDS", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
                ShadowDialog.getLatestDialog().dismiss()
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("0.1")
                // Marking the address as the user's own wallet removes TDS from the fee line, and
                // the withdrawal below is expected to carry none.
                it.findViewById<View>(R.id.checkbox).performClick()
                val fees = it.findViewById<TextView>(R.id.sendFees).text.toString()
                assertTrue(fees, fees.contains("GST") && !fees.contains("TDS"))
                it.findViewById<View>(R.id.send_arrow).performClick()
            }
            idle()
            scenario.onActivity { it.findViewById<View>(R.id.send_confirm_button).performClick() }
            var pending: TransferRoutes.Withdrawal? = null
            waitUntil { TransferRoutes.withdrawals.values.firstOrNull { w -> w.userId == userId }.also { w -> pending = w } != null }
            // A tolerance of zero: the withdrawal must record no TDS at all.
            assertEquals(0.0, pending!!.tds, 0.0)
        }
    }

    @Test
    fun anInvalidAddressIsRefused() {
        open("not-an-address").use { scenario ->
            scenario.onActivity {
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("0.1")
                it.findViewById<View>(R.id.send_arrow).performClick()
            }
            idle()
            scenario.onActivity { it.findViewById<View>(R.id.send_confirm_button).performClick() }
            // The refusal arrives as a dialog instead of the code step.
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
            assertEquals("Invalid address", message)
            // No withdrawal was recorded for this user, and the full 1.5 is still available.
            assertTrue(TransferRoutes.withdrawals.values.none { it.userId == userId })
            assertEquals(1.5, holding.available, 1e-9)
        }
    }

    @Test
    fun theAddressMenuWhitelistsAndArchives() {
        val address = "bc1qsendtestaddress000000000000000004"
        open(address).use { scenario ->
            scenario.onActivity {
                it.findViewById<View>(R.id.img_more).performClick()
                // The address menu is a popup window, which Robolectric tracks on the application
                // as the latest popup.
                shadowOf(context as android.app.Application).latestPopupWindow.contentView.findViewById<View>(R.id.layout_whitelist).performClick()
                val whitelist = shadowOf(it).nextStartedActivityForResult
                assertEquals(WhiteListStatusActivity::class.java.name, whitelist.intent.component!!.className)
                assertEquals(address, whitelist.intent.getStringExtra("ContactNumber"))
                // The status screen answers "pending".
                shadowOf(it).receiveResult(whitelist.intent, Activity.RESULT_OK, Intent().putExtra("addressWhiteListStatus", 1))
                assertEquals(1, sendScreen(it).whitelistStatus)

                it.findViewById<View>(R.id.img_more).performClick()
                shadowOf(context as android.app.Application).latestPopupWindow.contentView.findViewById<View>(R.id.layout_more_option).performClick()
                // Archiving asks for confirmation in a dialog before it starts the archive screen.
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
                val archive = shadowOf(it).nextStartedActivityForResult
                assertEquals(ArchiveAddressActivity::class.java.name, archive.intent.component!!.className)
                // Once archived, the amount part of the screen goes away.
                ContactManager.updateContact(ralrevik.application.data.local.database.model.ContactData("", address, "Savings", 1, "BTC"))
                // The contact is stored with the archived state before the result arrives; the
                // asserts that follow expect it archived and the amount section hidden.
                shadowOf(it).receiveResult(archive.intent, Activity.RESULT_OK, Intent())
                assertTrue(ContactManager.findContact(address, "BTC")!!.isArchivedAddress)
                assertEquals(View.GONE, it.findViewById<View>(R.id.send_amount_layout).visibility)
            }
        }
    }

    @Test
    fun aNewAddressFromThePortfolioSendIsNamedAndSentTo() {
        signIn()
        val address = "bc1qsendtestaddress000000000000000005"
        val intent = Intent(context, SendReceiveAddressActivity::class.java)
            .putExtra("SendReceiveScreen", ScreenType.SendAddress.value)
        // This user has no address yet, so the screen starts at the add-address step.
        ActivityScenario.launch<SendReceiveAddressActivity>(intent).use { scenario ->
            waitUntil { WalletBalanceManager.getInstance().appWalletBalance == 150_000_000L }
            // No address yet: the add-address step, then the address form.
            scenario.onActivity { it.findViewById<View>(R.id.addCurrencyAddressAdd).performClick() }
            idle()
            scenario.onActivity {
                it.findViewById<EditText>(R.id.inputField).setText(address)
                it.findViewById<View>(R.id.addressFormContinue).performClick()
            }
            idle()
            scenario.onActivity {
                assertEquals(address, it.findViewById<TextView>(R.id.tv_contact_number).text.toString())
                assertEquals(View.VISIBLE, it.findViewById<View>(R.id.send_amount_layout).visibility)
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("0.1")
                // An address without a name is named first.
                it.findViewById<View>(R.id.send_arrow).performClick()
                // Confirming the dialog leads to the naming step, which is shown in
                // sendReceiveContainer.
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            }
            idle()
            scenario.onActivity {
                // The naming form is read by position: child 1 is the name field and child 2 the
                // view that saves it, so reordering that layout breaks this step.
                val naming = it.supportFragmentManager.findFragmentById(R.id.sendReceiveContainer)!!.requireView() as android.view.ViewGroup
                (naming.getChildAt(1) as EditText).setText("Cold wallet")
                naming.getChildAt(2).performClick()
            }
            idle()
            scenario.onActivity {
                assertEquals("Cold wallet", ContactManager.findContact(address, "BTC")!!.contactName)
                // After naming, the amount is entered and submitted again before confirming.
                it.findViewById<EditText>(R.id.edit_trans_amt).setText("0.1")
                it.findViewById<View>(R.id.send_arrow).performClick()
            }
            idle()
            scenario.onActivity { it.findViewById<View>(R.id.send_confirm_button).performClick() }
            var pending: TransferRoutes.Withdrawal? = null
            waitUntil {
                pending = TransferRoutes.withdrawals.values.firstOrNull { w -> w.userId == userId }
                var shown = false
                // The safe call is there because the confirmation views may not be inflated yet
                // while polling.
                scenario.onActivity { shown = it.findViewById<View>(R.id.send_confirm_code)?.visibility == View.VISIBLE }
                pending != null && shown
            }
            scenario.onActivity {
                it.findViewById<EditText>(R.id.send_confirm_pin).setText("1234")
                it.findViewById<EditText>(R.id.send_confirm_code).setText(pending!!.otp)
                it.findViewById<View>(R.id.send_confirm_button).performClick()
            }
            waitUntil { pending!!.status == "DONE" }
            assertEquals(address, pending!!.address)
            assertEquals(1.5 - pending!!.debit, holding.available, 1e-8)
        }
    }

    /**
     * Returns the first SendTransactionFragment attached to the activity and throws when there is
     * none.
     */
    private fun sendScreen(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.first { it is SendTransactionFragment } as SendTransactionFragment
}
