package currencyaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import addressform.AddressFormFragment
import bindings.AddCurrencyAddressBinding
import co.belrabex.hyperkyc.ui.FragmentActionClickListener
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity
import java.math.BigDecimal

/**
 * The send screen's step before a new address of the selected coin (add_currency_address): the add
 * button goes on to the address form (with the send's arguments, [sendArguments]); while the
 * account's KYC is not verified it also offers the KYC flow. [screenName] names the step (argument
 * "screenName"). The wallet observer (app.db.entity.FormScreen, its last kind) switches its input
 * and status parts, and shows the balance and the spinner through [updateBalance], [showLoader]
 * and [hideLoader].
 */
class AddCurrencyAddressFragment : Fragment() {

    /** The screen's views; null while it has no view. */
    var binding: AddCurrencyAddressBinding? = null

    val screenName: String get() = arguments?.getString(ARG_SCREEN_NAME) ?: SCREEN_NAME

    /** The arguments the send screen gave the step, handed on to the address form. */
    val sendArguments: Bundle? get() = arguments

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddCurrencyAddressBinding.inflate(inflater, container, false)
        this.binding = binding
        val coin = CoinManager.getInstance().getSelectedCoin().currencySymbolForDisplay
        binding.addCurrencyAddressTitle.text = getString(R.string.add_currency_address_title, coin)
        val kycVerified = Ralrevik.getInstance().dependencyGraph.isKycVerified()
        binding.addCurrencyAddressKyc.visibility = if (kycVerified) View.GONE else View.VISIBLE
        binding.addCurrencyAddressKyc.setOnClickListener(FragmentActionClickListener(this, 22))
        binding.addCurrencyAddressAdd.setOnClickListener { openAddressForm() }
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the coin's wallet balance [value], or that it is still loading. */
    fun updateBalance(value: BigDecimal, isLoading: Boolean) {
        binding?.tvAddressBalance?.text = if (isLoading) {
            getString(R.string.add_address_balance_loading)
        } else {
            getString(R.string.add_address_balance, value.stripTrailingZeros().toPlainString(), CoinManager.getSelectedCoinSymbol())
        }
    }

    /** Shows the spinner over the screen. */
    fun showLoader() {
        binding?.addressProgress?.visibility = View.VISIBLE
    }

    /** Hides the spinner. */
    fun hideLoader() {
        binding?.addressProgress?.visibility = View.GONE
    }

    /** The address form, in the send screen's container, with the send's arguments. */
    private fun openAddressForm() {
        val host = activity as? SendReceiveAddressActivity ?: return
        val form = AddressFormFragment()
        form.arguments = sendArguments
        host.loadFragment(form, screenName, true)
    }

    companion object {
        const val ARG_SCREEN_NAME = "screenName"
        const val SCREEN_NAME = "AddCurrencyAddress"
    }
}
