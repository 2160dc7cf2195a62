package tradesheet

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The quick trade sheet of one coin: the coin's name and the currency it is traded in, from its
 * arguments ([newInstance]).
 */
class BottomSheetFactory : BottomSheetDialogFragment() {

    val coinName: String get() = arguments?.getString(ARG_COIN_NAME).orEmpty()

    val currency: String get() = arguments?.getString(ARG_CURRENCY).orEmpty()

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
