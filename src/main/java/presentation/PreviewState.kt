package presentation

import me.FeeBreakdown
import me.FeeItem
import me.FeeType
import quote.Quote

/** Sample data of the buy / sell previews. */
object PreviewState {

    /** A quote with its charges priced for [amount]: the fee at [feeRate] percent, GST at [gstRate] percent of the fee. */
    class PackQuote(val quote: Quote.Limits, amount: Double, feeRate: Double, gstRate: Double) {
        private val fee = amount * feeRate / 100
        private val gst = fee * gstRate / 100

        val fees: List<FeeItem> = listOf(
            FeeItem(1, "Platform fee", null, fee, feeRate, FeeType.Fee),
            FeeItem(2, "GST", null, gst, gstRate, FeeType.Gst, listOf(FeeBreakdown("$gstRate% of the fee", gst))),
        )

        val breakdown: List<FeeBreakdown> = listOf(
            FeeBreakdown("Amount", amount),
            FeeBreakdown("Charges", fee + gst),
            FeeBreakdown("Total", amount + fee + gst),
        )
    }

    /** One pack, 1,000 of 5,000 available, priced at a 1% fee and 18% GST. */
    val singlePackQuote = PackQuote(Quote.Limits(100.0, 100000.0, 5000.0, "Top 5 Coins"), 1000.0, 1.0, 18.0)
}
