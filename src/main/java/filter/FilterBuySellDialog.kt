package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import bindings.FilterBuySellBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.ColorTheme

/**
 * The orders' side filter sheet: a row per side (buy, sell) with its check box; the sides checked
 * are [selectedItems], their labels in the theme colour.
 */
class FilterBuySellDialog : BottomSheetDialogFragment() {

    /** The sides checked, in the order they were checked. */
    val selectedItems = ArrayList<String>()

    private var viewBinding: FilterBuySellBinding? = null

    /** The sheet's views; only while its view exists. */
    val binding: FilterBuySellBinding get() = requireBinding()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FilterBuySellBinding.inflate(inflater, container, false)
        this.viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        binding.layoutBuy.setOnClickListener { selectFilter("Buy", binding.tvBuy, "layout", binding.buyCheck) }
        binding.buyCheck.setOnClickListener { selectFilter("Buy", binding.tvBuy, "checkbox", binding.buyCheck) }
        binding.layoutSell.setOnClickListener { selectFilter("Sell", binding.tvSell, "layout", binding.sellCheck) }
        binding.sellCheck.setOnClickListener { selectFilter("Sell", binding.tvSell, "checkbox", binding.sellCheck) }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    /** The sheet's views; only while its view exists. */
    fun requireBinding(): FilterBuySellBinding =
        viewBinding ?: throw IllegalStateException("The buy/sell filter has no view")

    /**
     * Marks [side] checked or not: a tap on its row ([source] "layout") flips [checkBox], a tap on
     * the box itself has flipped it already. The side joins or leaves [selectedItems] and its
     * [label] takes the theme colour while checked.
     */
    fun selectFilter(side: String, label: TextView, source: String, checkBox: CompoundButton) {
        if (source == "layout") checkBox.isChecked = !checkBox.isChecked
        if (checkBox.isChecked) {
            if (side !in selectedItems) selectedItems.add(side)
        } else {
            selectedItems.remove(side)
        }
        ColorTheme.applyTextColor(label, requireContext(), checkBox.isChecked)
    }
}
