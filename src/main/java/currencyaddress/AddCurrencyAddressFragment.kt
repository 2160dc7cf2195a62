package currencyaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import addressform.AddressFormFragment
import app.common.nav.startKyc
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity

/**
 * The send screen's step before a new address of the selected coin: the add button goes on to the
 * address form (with the send's arguments, [sendArguments]); while the account's KYC is not
 * verified it also offers the KYC flow. [screenName] names the step (argument "screenName").
 */
class AddCurrencyAddressFragment : Fragment() {

    val screenName: String get() = arguments?.getString(ARG_SCREEN_NAME) ?: SCREEN_NAME

    /** The arguments the send screen gave the step, handed on to the address form. */
    val sendArguments: Bundle? get() = arguments

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val coin = CoinManager.getInstance().getSelectedCoin().currencySymbolForDisplay
        root.addView(TextView(context).apply {
            id = R.id.addCurrencyAddressTitle
            text = getString(R.string.add_currency_address_title, coin)
            textSize = 18f
        })
        val kycVerified = Ralrevik.getInstance().dependencyGraph.isKycVerified()
        root.addView(Button(context).apply {
            id = R.id.addCurrencyAddressKyc
            text = getString(R.string.add_currency_address_kyc)
            visibility = if (kycVerified) View.GONE else View.VISIBLE
            setOnClickListener { startKyc(requireContext()) }
        })
        root.addView(Button(context).apply {
            id = R.id.addCurrencyAddressAdd
            text = getString(R.string.add_currency_address_add)
            setOnClickListener { openAddressForm() }
        })
        return root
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
