package orderfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import bindings.FragmentOrderFilterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.bottomsheetnavigation.filter.FilterValueState

/**
 * The order history's filter sheet: pair (inputField, "BTC/INR"), sides, order types, statuses,
 * sources (exchange, quick trade "jalterel") and a date range (dateText, "yyyy-MM-dd - yyyy-MM-dd"),
 * opened with the applied filters. Apply hands the new FilterValueState back to the opener as the
 * fragment result [RESULT_KEY] (bundle "filterValue") and closes.
 */
class OrderFilterFragment : BottomSheetDialogFragment() {
    private var binding: FragmentOrderFilterBinding? = null

    fun binding(): FragmentOrderFilterBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet: FragmentOrderFilterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_filter, container, false)
        binding = sheet
        val current = arguments?.let { BundleCompat.getParcelable(it, "filterValue", FilterValueState::class.java) } ?: FilterValueState()
        sheet.inputField.setText(current.tradePair.orEmpty())
        check(current.side, sheet.sideBuy to "buy", sheet.sideSell to "sell")
        check(current.order, sheet.typeLimit to "limit", sheet.typeMarket to "market")
        check(current.status, sheet.statusFilled to "filled", sheet.statusCancelled to "cancelled")
        check(current.source, sheet.sourceExchange to "exchange", sheet.sourceQuickTrade to "jalterel")
        if (!current.dateFrom.isNullOrEmpty() && !current.dateTo.isNullOrEmpty()) {
            sheet.dateText.setText("${current.dateFrom} - ${current.dateTo}")
        }
        sheet.applyButton.setOnClickListener {
            val dates = sheet.dateText.text.toString().split(" - ").map { it.trim() }.filter { it.isNotEmpty() }
            val chosen = FilterValueState().apply {
                pairName = current.pairName
                activity = current.activity
                isFromExchange = current.isFromExchange
                tradePair = sheet.inputField.text.toString().trim().uppercase().ifEmpty { null }
                side = picked(sheet.sideBuy to "buy", sheet.sideSell to "sell")
                order = picked(sheet.typeLimit to "limit", sheet.typeMarket to "market")
                status = picked(sheet.statusFilled to "filled", sheet.statusCancelled to "cancelled")
                source = picked(sheet.sourceExchange to "exchange", sheet.sourceQuickTrade to "jalterel")
                if (dates.size == 2) {
                    dateFrom = dates[0]
                    dateTo = dates[1]
                }
            }
            parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle().apply { putParcelable("filterValue", chosen) })
            dismiss()
        }
        return sheet.root
    }

    private fun check(values: String?, vararg boxes: Pair<CheckBox, String>) {
        val applied = values?.split(",").orEmpty()
        boxes.forEach { (box, value) -> box.isChecked = value in applied }
    }

    private fun picked(vararg boxes: Pair<CheckBox, String>): String? =
        boxes.filter { it.first.isChecked }.joinToString(",") { it.second }.ifEmpty { null }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val RESULT_KEY = "order_filter_applied"

        fun newInstance(filters: FilterValueState) = OrderFilterFragment().apply {
            arguments = Bundle().apply { putParcelable("filterValue", filters) }
        }
    }
}
