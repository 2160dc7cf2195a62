package tradesheet

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin

/**
 * The quick trade sheet of one coin: the coin's name and the currency it is traded in, from its
 * arguments ([newInstance]).
 */
class BottomSheetFactory : BottomSheetDialogFragment() {

    val coinName: String get() = arguments?.getString(ARG_COIN_NAME).orEmpty()

    val currency: String get() = arguments?.getString(ARG_CURRENCY).orEmpty()

    /** When the sheet's last button tap came (SystemClock.elapsedRealtime), to drop taps in quick succession. */
    var lastClickTime = 0L

    /** The listed coin the sheet is about: the one whose symbol or full name is [coinName]. */
    fun selectedCoin(): Coin = CoinManager.getInstance().coinList?.coinArrayList
        ?.firstOrNull { it.currencySymbol.equals(coinName, ignoreCase = true) || it.fullName == coinName }
        ?: throw IllegalStateException("No listed coin $coinName")

    companion object {
        private const val ARG_COIN_NAME = "coinName"
        private const val ARG_CURRENCY = "currency"

        fun newInstance(coinName: String, currency: String) = BottomSheetFactory().apply {
            arguments = Bundle().apply {
                putString(ARG_COIN_NAME, coinName)
                putString(ARG_CURRENCY, currency)
            }
        }
    }
}
