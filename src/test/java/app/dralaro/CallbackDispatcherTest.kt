/*
 * Hosts AddressFormFragment in a Robolectric FragmentActivity and routes a WalletViewModel's
 * events to it through CallbackDispatcher. It then loads the BTC addresses. The test checks that
 * the saved contact reaches the form's address list. A second observer records whether the input
 * field was enabled after each event.
 */
package app.dralaro

import addressform.AddressFormFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.wallet.WalletViewModel
import database.ContactManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ralrevik.application.R
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {

    @Test
    fun theAddressFormTakesTheCoinsSavedAddressesFromTheWalletEvents() {
        // Seeds exactly one saved BTC contact and selects BTC, so the list loaded below should
        // hold only this address.
        ContactManager.updateContact(ContactData("g1", "bc1qsaved", "Savings", ContactData.ContactType.BitcoinSent.value, "BTC"))
        CoinManager.setSelectedCoin(Coin("BTC", 8))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Ralrevik)
        val form = AddressFormFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val viewModel = WalletViewModel()
        val fieldEnabled = ArrayList<Boolean>()
        viewModel.events.observe(form.viewLifecycleOwner, Observer(CallbackDispatcher(form, 22)::invoke))
        // Added after the dispatcher's observer, so for each event it reads the field once the
        // form has handled that event.
        viewModel.events.observe(form.viewLifecycleOwner) { fieldEnabled += form.binding!!.inputField.isEnabled }

        viewModel.loadAddresses("BTC")

        assertEquals(listOf("bc1qsaved"), form.addresses.map { it.contactNumber })
        // Three events arrive; the field stays disabled through the first two and only the last
        // enables it.
        assertEquals(listOf(false, false, true), fieldEnabled)
        assertTrue(form.binding!!.inputField.isEnabled)
    }
}
