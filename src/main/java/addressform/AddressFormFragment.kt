package addressform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import database.ContactManager
import databinding.AddressFormBinding
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.activity.ScannerActivity

/**
 * The send screen's address form: the address field ([binding]'s inputField) and, for a coin that
 * needs one ([isTagRequired]), its tag field (etTag). [submitAddress] keeps the address as a send
 * address of the selected coin and hands it to the host (fragment result [RESULT_KEY]), which goes
 * on to the send screen for it; Continue (ClickDispatcher 25) checks the fields and submits;
 * Scan (ClickListener 15, with the camera allowed) opens [openCamera], which scans an address into the field.
 */
class AddressFormFragment : Fragment() {

    var binding: AddressFormBinding? = null

    /** The context the form is attached to, null when detached. */
    val mContext: Context? get() = context

    /** The coin the address is for (the selected coin). */
    val selectedCoin: Coin? get() = CoinManager.getInstance().getSelectedCoin()

    /** Whether the coin's sends need a tag beside the address. */
    val isTagRequired: Boolean get() = !selectedCoin?.tagSystemName.isNullOrEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = AddressFormBinding.inflate(inflater, container, false)
        binding = inflated
        if (isTagRequired) {
            inflated.etTag.visibility = View.VISIBLE
            inflated.etTag.hint = selectedCoin?.tagSystemName
        }
        inflated.addressFormContinue.setOnClickListener(app.ui.listeners.ClickDispatcher(this, 25))
        inflated.scanButton.setOnClickListener(app.ui.listeners.ClickListener(this, 15))
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The coin's saved addresses the form has loaded. */
    val addresses = ArrayList<ContactData>()

    /** While addresses load, the form's fields take no input. */
    fun showLoading() = setFieldsEnabled(false)

    fun hideLoading() = setFieldsEnabled(true)

    private fun setFieldsEnabled(enabled: Boolean) {
        binding?.inputField?.isEnabled = enabled
        binding?.etTag?.isEnabled = enabled
    }

    /** The field was cleared: an error shown for the old address goes with it. */
    fun onInputCleared() {
        binding?.inputField?.error = null
    }

    /** The address is entered, and the tag too where the coin needs one. */
    fun areFieldsFilled(): Boolean {
        val form = binding ?: return false
        if (form.inputField.text.toString().isBlank()) return false
        return !isTagRequired || form.etTag.text.toString().isNotBlank()
    }

    /** Keeps [address] as a send address of the selected coin and hands it to the host. */
    fun submitAddress(address: String = binding?.inputField?.text.toString().trim()) {
        if (address.isEmpty()) {
            binding?.inputField?.error = "Please enter an address."
            return
        }
        val symbol = selectedCoin?.currencySymbol
        val contact = ContactManager.findContact(address, symbol)
            ?: ContactData(address, address, address, ContactData.ContactType.BitcoinSent.value, symbol)
        ContactManager.updateContact(contact)
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf("address" to address))
    }

    /** Opens the scanner; the address it reads fills the address field. */
    fun openCamera() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(requireContext(), ScannerActivity::class.java), SCAN_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SCAN_REQUEST || resultCode != Activity.RESULT_OK) return
        val scanned = data?.getStringExtra("SCAN_RESULT")?.trim().orEmpty()
        if (scanned.isNotEmpty()) binding?.inputField?.setText(scanned)
    }

    companion object {
        /** The fragment result that carries the submitted address (key "address"). */
        const val RESULT_KEY = "addressForm"
        private const val SCAN_REQUEST = 1002
    }
}
