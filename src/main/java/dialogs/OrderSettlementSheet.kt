/*
 * Inflates a bottom sheet, takes the serialized settlement from its arguments and writes a single
 * multi-line summary of the order into one TextView.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.responses.exchange.ReturnOrderSettlement

/**
 * Shows an order's settlement (argument "order_settlement", a ReturnOrderSettlement): its type and
 * side, the price, how much of the amount was filled and at what average price, and its status.
 */
class OrderSettlementSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.order_settlement_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast gives null for a missing or differently typed argument, and the sheet then
        // shows empty text rather than failing.
        @Suppress("DEPRECATION")
        val settlement = arguments?.getSerializable("order_settlement") as? ReturnOrderSettlement
        view.findViewById<TextView>(R.id.settlementSummary).text = describe(settlement?.orderSummary)
    }

    private fun describe(summary: ReturnOrderSettlement.OrderSummary?): String {
        if (summary == null) return ""
        // Only the exact side "bid" reads as Buy; any other side is shown as Sell.
        val side = if (summary.side.contentEquals("bid")) "Buy" else "Sell"
        // Strips zero padding and avoids exponent form: 1.50 shows "1.5", 100.0 shows "100" and
        // 0.00001 stays "0.00001".
        fun plain(value: Double) = value.toBigDecimal().stripTrailingZeros().toPlainString()
        return listOf(
            "$side ${summary.type.orEmpty()}",
            "Price: ${plain(summary.price)}",
            "Filled: ${plain(summary.filledQuantity)} of ${plain(summary.quantity)}",
            "Average price: ${plain(summary.averagePrice)}",
            "Status: ${summary.status.orEmpty()}",
        ).joinToString("\n")
    }
}
