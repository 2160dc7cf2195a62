package portfoliosheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import app.callbacks.CallbackDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem
import ralrevik.application.ui.sendrecieveaddress.SendReceiveAddressActivity

/**
 * The options of a portfolio coin (argument "coin"): Details opens [CoinDetailsSheet] (CallbackDispatcher
 * case 14), Receive closes this sheet and opens the coin's receive screen (the dispatcher's last case).
 */
class CoinOptionsSheet : BottomSheetDialogFragment() {

    val item: PortfolioCoinItem?
        get() = arguments?.let { BundleCompat.getParcelable(it, "coin", PortfolioCoinItem::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        val coinItem = item ?: return root
        val details = CallbackDispatcher(14, coinItem, this)
        root.addView(TextView(requireContext()).apply {
            text = getString(R.string.cbd_coin_details)
            setPadding(0, 24, 0, 24)
            setOnClickListener { details(it) }
        })
        val walletCoin = CoinManager.getInstance().getCoinList()?.coinArrayList
            ?.firstOrNull { it.currencySymbol.equals(coinItem.coinCurrencyName, ignoreCase = true) }
            ?: Coin(coinItem.coinCurrencyName, coinItem.totalDecimalPlaces)
        val receive = CallbackDispatcher(15, this, walletCoin)
        root.addView(TextView(requireContext()).apply {
            text = getString(R.string.cbd_coin_receive)
            setPadding(0, 24, 0, 24)
            setOnClickListener { receive(it) }
        })
        return root
    }

    /** Selects [coin] and opens its send/receive screen as [screenType] (a ScreenType value). */
    fun openCoinAction(coin: Coin, screenType: Int) {
        CoinManager.getInstance().setSelectedCoin(coin)
        startActivity(
            Intent(requireContext(), SendReceiveAddressActivity::class.java)
                .putExtra(SendReceiveAddressActivity.EXTRA_SCREEN, screenType)
        )
    }

    companion object {
        const val TAG = "CoinOptionsSheet"

        fun newInstance(item: PortfolioCoinItem) = CoinOptionsSheet().apply {
            arguments = Bundle().apply { putParcelable("coin", item) }
        }
    }
}
