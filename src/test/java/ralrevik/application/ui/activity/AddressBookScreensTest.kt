/*
 * Drives the whitelist-status and archive-address screens against an ExchangeStandIn server, with
 * a signed-in user and ETH as the selected coin. Each test launches its screen with the contact
 * extras built by extras and clicks through it. It then polls the main looper with waitFor until
 * the asynchronous answer reaches the screen. Finally it checks the server's address book in
 * TransferRoutes, the local ContactManager record and, for the whitelist, the returned result.
 * signIn must run before each screen opens so that requests carry a session, and signOut empties
 * the user's book so the next test starts clean.
 */
package ralrevik.application.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import database.ContactManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import standin.ExchangeStandIn
import standin.TransferRoutes

/**
 * The send screen's address menu (whitelist, archive), opened with the extras the send screen
 * passes (SendTransactionFragment.buildSendBundle; the send screen itself waits in src/pending).
 */
@RunWith(RobolectricTestRunner::class)
class AddressBookScreensTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ExchangeStandIn
    private lateinit var userId: String
    /**
     * "ab12" repeated ten times after "0x" gives a 42-character address, and both tests look it up
     * by that exact value.
     */
    private val address = "0x" + "ab12".repeat(10)

    @Before
    fun signIn() {
        server = ExchangeStandIn.start()
        // getValue throws if the server state has no user under this phone, so the test depends on
        // that user being present when the server starts.
        val user = server.state.users.getValue("9999900000")
        userId = user.userId
        // The issued session's tokens are saved so the screens' requests are accepted as this
        // user.
        val session = server.state.issue(user)
        network.AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        prefs.PreferenceStore.putBoolean("isLogin", true)
        // Both tests look up the local contact under "ETH", so the selected coin has to be ETH.
        CoinManager.setSelectedCoin(Coin("ETH", 8))
    }

    @After
    fun signOut() {
        // Removing the user's book means the single { } lookups in the next test see only the
        // entry that test creates.
        TransferRoutes.addresses.remove(userId)
        prefs.PreferenceStore.putBoolean("isLogin", false)
        network.AuthTokenStore(context).clear()
    }

    /**
     * The loop alternates between running queued main-looper tasks and sleeping 20 ms, which gives
     * background threads time to post their responses. It throws an AssertionError naming what
     * after 10 seconds.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The whitelist status starts at 0, which the first test expects to show as the "none" status.
     */
    private fun extras(cls: Class<out Activity>) = Intent(context, cls)
        .putExtra("ContactNumber", address).putExtra("ContactName", "Savings")
        .putExtra("ContactType", 1).putExtra("addressWhiteListStatus", 0)

    @Test
    fun aSendAddressIsPutUpForWhitelisting() {
        ActivityScenario.launchActivityForResult<WhiteListStatusActivity>(extras(WhiteListStatusActivity::class.java)).use { scenario ->
            scenario.onActivity { a ->
                val status = a.findViewById<TextView>(R.id.whiteListStatus)
                // The screen reflects the 0 passed in the extras before any request is made.
                assertEquals(a.getString(R.string.whitelist_status_none), status.text.toString())
                a.findViewById<android.view.View>(R.id.whiteListRequest).performClick()
                // The request goes to the server on another thread, so the text only changes after
                // some looper passes.
                waitFor("the pending status") { status.text.toString() == a.getString(R.string.whitelist_status_pending) }
                // Back sets the activity result that is read from the scenario below.
                a.findViewById<android.view.View>(R.id.whiteListBack).performClick()
            }
            // single throws if the book holds no entry or more than one for the address, so the
            // request has to add exactly one entry.
            val entry = TransferRoutes.book(userId).single { it.address == address }
            assertEquals(1, entry.whitelistStatus)
            // The !! fails the test if the screen did not store the contact locally. The value 1
            // has to match the server entry and the result extra.
            assertEquals(1, ContactManager.findContact(address, "ETH")!!.addressWhiteListStatus)
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals(1, scenario.result.resultData.getIntExtra("addressWhiteListStatus", -1))
        }
    }

    @Test
    fun aSendAddressIsArchivedAndListed() {
        // The address is put in the server's book before launch so the archive action has an entry
        // to change.
        TransferRoutes.book(userId) += TransferRoutes.Address("ETH", address, 1, "Savings")
        ActivityScenario.launch<ArchiveAddressActivity>(extras(ArchiveAddressActivity::class.java)).use { scenario ->
            scenario.onActivity { a ->
                val list = a.findViewById<ListView>(R.id.archivedList)
                // The screen first loads an archive with nothing in it, which shows the empty
                // view.
                waitFor("the empty archive") { a.findViewById<TextView>(R.id.archivedEmpty).visibility == android.view.View.VISIBLE }
                a.findViewById<android.view.View>(R.id.archiveButton).performClick()
                // The adapter can be null before the first load, and ?: 0 treats that case as an
                // empty list.
                waitFor("the archived list") { (list.adapter?.count ?: 0) == 1 }
                assertEquals(address, list.adapter.getItem(0))
            }
            // Archiving has to set the flag both on the server entry and on the local contact.
            assertTrue(TransferRoutes.book(userId).single { it.address == address }.archived)
            assertTrue(ContactManager.findContact(address, "ETH")!!.isArchivedAddress)
        }
    }
}
