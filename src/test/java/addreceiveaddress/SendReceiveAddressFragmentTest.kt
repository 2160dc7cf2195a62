package addreceiveaddress

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di3.KoinBootstrap
import network.AuthTokenStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import standin.ExchangeStandIn

/** The receive flow's add-address step: it lists the coin's deposit addresses, and a generated one joins them. */
@RunWith(RobolectricTestRunner::class)
class SendReceiveAddressFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ExchangeStandIn.start()

    @Before
    fun start() {
        // Starts Koin only when no global context exists, so a context that is already running is
        // reused rather than started again.
        if (GlobalContext.getOrNull() == null) KoinBootstrap.start(context)
    }

    @After
    fun stop() = stopKoin()

    /**
     * Returns once until holds or after 10 s without failing; the assertion that follows reports a
     * timeout. Each round sleeps 20 ms for background work, runs the main looper's queued tasks,
     * then checks the condition on the main thread.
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
     * Gives -1 while the list or its adapter is not there yet, so it never matches an expected
     * count early.
     */
    private fun SendReceiveAddressActivity.rows() =
        findViewById<RecyclerView>(R.id.addressList)?.adapter?.itemCount ?: -1

    @Test
    fun listsAddressesAndAddsTheGeneratedOne() {
        // A random four-digit suffix keeps the phone number different from run to run, e.g.
        // +15550204321.
        val user = server.state.addUser("+1555020" + (1000..9999).random(), "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        PreferenceStore.putBoolean("isLogin", true)
        CoinManager.setSelectedCoin(Coin("BTC", 8))
        // use closes the scenario when the block ends, which finishes the activity.
        ActivityScenario.launch<SendReceiveAddressActivity>(Intent(context, SendReceiveAddressActivity::class.java)).use { scenario ->
            scenario.onActivity { it.replaceFragment(SendReceiveAddressFragment(), "add", true) }
            // The first call issues the coin's default address.
            settle(scenario) { it.rows() == 1 }
            scenario.onActivity { activity ->
                assertEquals(1, activity.rows())
                assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)
                activity.findViewById<View>(R.id.addReceiveAddressGenerate).performClick()
            }
            // The generated address joins the coin's default one, so the list grows to two rows.
            settle(scenario) { it.rows() == 2 }
            scenario.onActivity { assertEquals(2, it.rows()) }
        }
    }
}
