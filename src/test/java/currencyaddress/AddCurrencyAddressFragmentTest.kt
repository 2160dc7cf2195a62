/*
 * Checks the add-address step of the send flow for a user without KYC. The title names the
 * selected coin and the KYC offer is visible. The add button replaces the step with the address
 * form and passes on the send amount the step received in its arguments.
 */
package currencyaddress

import android.content.Intent
import android.os.Bundle
import android.view.View
import addressform.AddressFormFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.ScreenType
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity

@RunWith(RobolectricTestRunner::class)
class AddCurrencyAddressFragmentTest {

    @Test
    fun aGuestSeesTheKycOfferAndAddGoesOnToTheAddressFormWithTheSendArguments() {
        // The title check reads the selected coin, so it is set before the activity and the
        // fragment are created.
        CoinManager.setSelectedCoin(Coin("BTC", 8))
        val intent = Intent(ApplicationProvider.getApplicationContext(), SendReceiveAddressActivity::class.java)
            .putExtra(SendReceiveAddressActivity.EXTRA_SCREEN, ScreenType.SendAddress.value)
        val activity = Robolectric.buildActivity(SendReceiveAddressActivity::class.java, intent).setup().get()
        val step = AddCurrencyAddressFragment().apply {
            arguments = Bundle().apply { putString("buySatoshiSendAmount", "0.01") }
        }
        activity.loadFragment(step, step.screenName, true)
        // Runs the pending fragment transaction so that the step's view exists for requireView.
        ShadowLooper.idleMainLooper()
        val root = step.requireView()

        assertTrue(root.findViewById<android.widget.TextView>(R.id.addCurrencyAddressTitle).text.contains("BTC"))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.addCurrencyAddressKyc).visibility)

        root.findViewById<View>(R.id.addCurrencyAddressAdd).performClick()
        ShadowLooper.idleMainLooper()
        val form = activity.supportFragmentManager.findFragmentById(R.id.sendReceiveContainer)
        assertTrue(form is AddressFormFragment)
        // The "0.01" put into the step's arguments must arrive unchanged in the form's arguments.
        assertEquals("0.01", form!!.requireArguments().getString("buySatoshiSendAmount"))
    }
}
