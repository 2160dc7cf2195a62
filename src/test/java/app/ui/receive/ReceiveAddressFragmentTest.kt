/*
 * Checks the receive-address activity, opened with ScreenType.ReceiveAddress, against the deposit
 * addresses held by the server from ExchangeStandIn.start(). Before each test, start() starts Koin
 * if needed, signs in a new user through saved tokens and the isLogin flag, and selects Bitcoin as
 * the coin. Each test then writes the KYC status JSON that the screen reads, launches the activity
 * and moves it forward with settle. Views are only touched inside scenario.onActivity, and stop()
 * clears the maintenance alerts and Koin so that the next test starts fresh.
 */
package app.ui.receive

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import addreceiveaddress.SendReceiveAddressFragment
import app.di3.KoinBootstrap
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.Screenshots
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.ScreenType
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import standin.ExchangeStandIn

/** The receive screen as the coin menus open it (SendReceiveScreen = ReceiveAddress), against the stand-in's deposit addresses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiveAddressFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * userId is kept so that a test can add addresses to this user's book on the server.
     */
    private val server = ExchangeStandIn.start()
    private lateinit var userId: String

    @Before
    fun start() {
        // Starting Koin while it is already running throws, hence the check; stop() shuts it down
        // after each test.
        if (GlobalContext.getOrNull() == null) KoinBootstrap.start(context)
        val user = server.state.addUser("+1555030" + (1000..9999).random(), "1234", 0.0)
        userId = user.userId
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        // Bitcoin must be the selected coin in CoinManager before launch, because the row and
        // alert checks below are all for BTC.
        CoinManager.setSelectedCoin(
            Coin("BTC", "Bitcoin", "BTC", null, null, 8, 8, 8, 0.0, 0.0, null, null, true, false, true, "Your BTC deposit address", null)
        )
    }

    @After
    fun stop() {
        // Only the maintenance test sets these alerts; clearing them keeps its state out of later
        // tests.
        PreferenceStore.putString("prefCoinAddressAlerts", null)
        stopKoin()
    }

    /**
     * The extra carries ScreenType.ReceiveAddress's value under the SendReceiveScreen key, which
     * selects the receive screen in the activity.
     */
    private fun open() = ActivityScenario.launch<SendReceiveAddressActivity>(
        Intent(context, SendReceiveAddressActivity::class.java).putExtra("SendReceiveScreen", ScreenType.ReceiveAddress.value)
    )

    /**
     * Polls every 20 ms for up to 10 s. Each pass idles Robolectric's main looper so posted work
     * runs, then evaluates the condition on the activity. On timeout it returns without failing,
     * so the assertions that follow report the failure.
     */
    private fun settle(scenario: ActivityScenario<SendReceiveAddressActivity>, until: (SendReceiveAddressActivity) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        var done = false
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { done = until(it) }
        }
    }

    /**
     * The view at the list's first adapter position, or null while the list or its holder does not
     * exist yet.
     */
    private fun SendReceiveAddressActivity.firstRow(): View? =
        findViewById<RecyclerView>(R.id.addressRecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView

    /** Pulls the list down: the layout shows its spinner and calls its refresh listener, as the gesture does. */
    private fun SendReceiveAddressActivity.pullToRefresh(): SwipeRefreshLayout {
        val swipe = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipe.isRefreshing = true
        // The listener the activity set is read from SwipeRefreshLayout's private mListener field
        // by reflection. Calling onRefresh on it directly stands in for the touch gesture, so the
        // test depends on that field name.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return swipe
    }

    @Test
    fun showsCopiesAndGeneratesDepositAddresses() {
        // With verificationStatus 3 the screen lists addresses in these tests; with 0, as below,
        // it shows the verify prompt instead.
        PreferenceStore.putString("KycStatusResponse", "{\"verificationStatus\":3}")
        open().use { scenario ->
            settle(scenario) { it.firstRow()?.findViewById<TextView>(R.id.receiveAddressText)?.text?.isNotEmpty() == true }
            scenario.onActivity { activity ->
                // The picture shows the rows where their slide-in (the list's layout animation) ends.
                val list = activity.findViewById<RecyclerView>(R.id.addressRecyclerView)
                // Removing the layout animation and clearing each child's running animation lets
                // the capture show the rows in their final place.
                list.layoutAnimation = null
                (0 until list.childCount).forEach { list.getChildAt(it).clearAnimation() }
                Screenshots.capture(activity, "receive-address.png")
                val row = activity.firstRow()!!
                val address = row.findViewById<TextView>(R.id.receiveAddressText).text.toString()
                assertTrue(address.startsWith("btc1q"))
                assertEquals(View.VISIBLE, row.findViewById<View>(R.id.receiveAddressDefault).visibility)
                // Copying must put exactly the row's address on the clipboard and show the
                // "Address copied" toast.
                row.findViewById<View>(R.id.receiveAddressCopy).performClick()
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
                assertEquals("Address copied", ShadowToast.getTextOfLatestToast())
                // Another address: the add button opens the add-address step.
                activity.findViewById<View>(R.id.addAddressButton).performClick()
            }
            // Waits until the add-address fragment is attached before its views are searched.
            settle(scenario) { it.supportFragmentManager.fragments.any { f -> f is SendReceiveAddressFragment } }
            // The add step generates one more address of the coin.
            var before = 0
            // The add step has its own list, addressList; its size is recorded into `before` while
            // waiting until it holds at least one address.
            settle(scenario) { (it.findViewById<RecyclerView>(R.id.addressList)?.adapter?.itemCount ?: 0).also { n -> before = n } > 0 }
            scenario.onActivity { activity ->
                assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is SendReceiveAddressFragment })
                // Generate asks the server for one more address; the wait below requires the count
                // to grow by exactly one.
                activity.findViewById<View>(R.id.addReceiveAddressGenerate).performClick()
            }
            settle(scenario) { it.findViewById<RecyclerView>(R.id.addressList).adapter!!.itemCount == before + 1 }
            scenario.onActivity { assertEquals(before + 1, it.findViewById<RecyclerView>(R.id.addressList).adapter!!.itemCount) }
        }
    }

    @Test
    fun unverifiedUserIsAskedToVerify() {
        PreferenceStore.putString("KycStatusResponse", "{\"verificationStatus\":0}")
        open().use { scenario ->
            settle(scenario) { it.findViewById<TextView>(R.id.messageTextView)?.text?.startsWith("Please verify") == true }
            scenario.onActivity { activity ->
                assertEquals(View.GONE, activity.findViewById<View>(R.id.addAddressButton).visibility)
                assertEquals(0, activity.findViewById<RecyclerView>(R.id.addressRecyclerView).adapter!!.itemCount)
                activity.findViewById<View>(R.id.messageTextView).performClick()
                // Robolectric records the activity started by the click; its class name must
                // contain Kyc.
                val started = shadowOf(activity).nextStartedActivity
                assertNotNull(started)
                assertTrue(started.component!!.className, started.component!!.className.contains("Kyc"))
            }
        }
    }

    @Test
    fun unverifiedUsersPullEndsTheSpinner() {
        PreferenceStore.putString("KycStatusResponse", "{\"verificationStatus\":0}")
        open().use { scenario ->
            settle(scenario) { it.findViewById<TextView>(R.id.messageTextView)?.text?.startsWith("Please verify") == true }
            // pullToRefresh sets isRefreshing to true, so reading false afterwards shows that the
            // refresh listener ended the spinner at once for an unverified user.
            scenario.onActivity { activity -> assertEquals(false, activity.pullToRefresh().isRefreshing) }
        }
    }

    @Test
    fun pullToSyncBringsNewAddressesAndMaintenanceHidesCopy() {
        PreferenceStore.putString("KycStatusResponse", "{\"verificationStatus\":3}")
        // The remote settings name Bitcoin's deposit addresses as under maintenance.
        PreferenceStore.putString("prefCoinAddressAlerts", "[{\"fullName\":\"Bitcoin\",\"message\":\"down\"}]")
        open().use { scenario ->
            settle(scenario) { it.firstRow() != null }
            // Holds the list size read inside onActivity, so the sync check below can compare
            // against it.
            var before = 0
            scenario.onActivity { activity ->
                before = activity.findViewById<RecyclerView>(R.id.addressRecyclerView).adapter!!.itemCount
                val row = activity.firstRow()!!
                // The maintenance alert is matched to the coin by its full name, Bitcoin; the row
                // then shows the maintenance message and hides its copy button.
                assertEquals(View.VISIBLE, row.findViewById<View>(R.id.receiveAddressAlert).visibility)
                assertEquals(activity.getString(R.string.maintenance_mode_message), row.findViewById<TextView>(R.id.receiveAddressAlert).text.toString())
                assertEquals(View.GONE, row.findViewById<View>(R.id.receiveAddressCopy).visibility)
            }
            // Another address issued on the exchange (e.g. from another device), then the user pulls to refresh.
            standin.TransferRoutes.book(userId) += standin.TransferRoutes.Address("BTC", "btc1qsyncedaddress0000000000000000000000", 2)
            // The address was added to the user's book on the server after the list had loaded, so
            // only the refresh can bring it in.
            scenario.onActivity { it.pullToRefresh() }
            // The refresh must add exactly that one row and leave the spinner stopped.
            settle(scenario) { it.findViewById<RecyclerView>(R.id.addressRecyclerView).adapter!!.itemCount == before + 1 }
            scenario.onActivity { activity ->
                assertEquals(before + 1, activity.findViewById<RecyclerView>(R.id.addressRecyclerView).adapter!!.itemCount)
                assertEquals(false, activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
            }
        }
    }
}
