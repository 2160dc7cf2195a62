package portfoliosheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

/** A portfolio coin's details (argument "coin"): name, balance, average price, last price and invested value. */
class CoinDetailsSheet : BottomSheetDialogFragment() {

    val coin: PortfolioCoinItem?
        get() = arguments?.let { BundleCompat.getParcelable(it, "coin", PortfolioCoinItem::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = coin
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        val lines = if (item == null) emptyList() else listOf(
            item.coinName,
            "Balance: ${item.coinBalance?.toPlainString() ?: "-"}",
            "Average price: ${item.averagePrice?.toPlainString() ?: "-"}",
            "Last price: ${item.ltp?.toPlainString() ?: "-"}",
            "Invested: ${item.investedValue?.toPlainString() ?: "-"}",
        )
        lines.forEach { root.addView(TextView(requireContext()).apply { text = it }) }
        return root
    }

    companion object {
        const val TAG = "CoinDetailsSheet"
    }
}
