package app.ui.dialog

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralrevik.application.R
import standin.AccountRoutes
import standin.ExchangeStandIn

/**
 * The earnings dialog (no screen of either tree opens it, so it is shown over an activity the way a
 * Dialog is): it asks the server for the earnings list and offers the highest current yield;
 * "Got it" closes it.
 */
@RunWith(RobolectricTestRunner::class)
class EarningsDialogTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheHighestYield() {
        val server = ExchangeStandIn.start()
        val user = server.state.addUser("+15550120007", "1234", 0.0)
        val session = server.state.issue(user)
        AuthTokenStore(context).save(session.accessToken, session.refreshToken)
        val best = AccountRoutes.lendProducts.values.max()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val dialog = EarningsDialog(activity)
        dialog.show()
        val expected = activity.getString(R.string.earnings_down_to, "${best.toBigDecimal()}%")
        val deadline = System.currentTimeMillis() + 10_000
        while (dialog.earningsText?.text?.toString() != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, dialog.earningsText?.text?.toString())

        dialog.findViewById<View>(R.id.infoButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
