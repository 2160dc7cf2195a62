/*
 * Builds the fee summary's views in code with no layout file: a heading, then one line for each
 * fee key in a fixed order. Each line reads "label: value currency" from the arguments.
 */
package fees

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The fees one trade of an order paid (arguments "makerFees", "takerFees", "intradayFees",
 * "totalFees", in the "toCurrency" quote currency): one line each, the total last.
 */
class TradeSummaryTotalFeesBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This throws IllegalStateException if the dialog was shown without arguments.
        val args = requireArguments()
        // With no currency argument, the unit is blank.
        val unit = args.getString("toCurrency").orEmpty()
        // Converts 16 dp to pixels; at a density of 2.0 that is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "Total fees"; textSize = 18f })
            // A missing key shows an empty value, such as "Taker fees:" followed by only the unit.
            listOf("Maker fees" to "makerFees", "Taker fees" to "takerFees", "Intraday fees" to "intradayFees", "Total fees" to "totalFees")
                .forEach { (label, key) ->
                    addView(TextView(context).apply { text = "$label: ${args.getString(key).orEmpty()} $unit" })
                }
        }
    }
}
