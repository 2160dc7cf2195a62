package currencyaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bindings.AddCurrencyAddressBinding
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import java.math.BigDecimal

/**
 * The add-address screen of the selected coin (add_currency_address). The wallet observer
 * (app.db.entity.FormScreen, its last kind) switches its input and status parts, and shows the
 * balance and the spinner through [updateBalance], [showLoader] and [hideLoader].
 */
class AddCurrencyAddressFragment : Fragment() {

    /** The screen's views; null while it has no view. */
    var binding: AddCurrencyAddressBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddCurrencyAddressBinding.inflate(inflater, container, false)
        this.binding = binding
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
}
