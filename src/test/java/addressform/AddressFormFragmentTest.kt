package addressform

import android.view.View
import androidx.fragment.app.FragmentActivity
import database.ContactManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin

@RunWith(RobolectricTestRunner::class)
class AddressFormFragmentTest {

    @Test
    fun aTaggedCoinsAddressIsSubmittedOnceAddressAndTagAreFilled() {
        CoinManager.setSelectedCoin(Coin("XRP", 6).apply { tagSystemName = "dt" })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val form = AddressFormFragment()
        var result: String? = null
        activity.supportFragmentManager.setFragmentResultListener(AddressFormFragment.RESULT_KEY, activity) { _, bundle ->
            result = bundle.getString("address")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val binding = form.binding!!
        assertEquals(View.VISIBLE, binding.etTag.visibility)

        binding.inputField.setText("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh")
        assertFalse(form.areFieldsFilled())
        binding.etTag.setText("1234")
        assertTrue(form.areFieldsFilled())

        val address = "rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh" + form.selectedCoin!!.tagSystemNameWithFormat + "1234"
        form.submitAddress(address)
        ShadowLooper.idleMainLooper()
        assertEquals("rHb9CJAWyB4rj91VRWn96DkukG4bwdtyTh?dt=1234", result)
        assertNotNull(ContactManager.findContact(address, "XRP"))
    }
}
