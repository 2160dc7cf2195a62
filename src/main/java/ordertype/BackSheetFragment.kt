package ordertype

import co.belrabex.hyperkyc.ui.ActionClickListener
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import bindings.MarketOptionsBinding
import co.belrabex.hyperkyc.ui.ActionDispatchClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The order-type filter sheet: a row per order type (market, limit, stop-limit "SL-L") with its
 * check box; the types checked are [selectedItems], their labels bold.
 */
class BackSheetFragment : BottomSheetDialogFragment() {

    /** The order types checked, in the order they were checked. */
    val selectedItems = ArrayList<String>()

    private var binding: MarketOptionsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MarketOptionsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.layoutMarket.setOnClickListener(ActionDispatchClickListener(6, this, binding))
        binding.checkBoxMarket.setOnClickListener { selectOption("Market", binding.tvMarket, "checkbox", binding.checkBoxMarket) }
        binding.layoutLimit.setOnClickListener(ActionClickListener(6, this, binding))
        binding.checkBoxLimit.setOnClickListener { selectOption("Limit", binding.tvLimit, "checkbox", binding.checkBoxLimit) }
        binding.layoutSll.setOnClickListener { selectOption("SL-L", binding.tvSll, "layout", binding.checkBoxSll) }
        binding.checkBoxSll.setOnClickListener { selectOption("SL-L", binding.tvSll, "checkbox", binding.checkBoxSll) }
    }

    /** The sheet's views; only while its view exists. */
    fun requireBinding(): MarketOptionsBinding =
        binding ?: throw IllegalStateException("The order-type sheet has no view")

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Marks [option] checked or not: a tap on its row ([source] "layout") flips [checkBox], a tap on
     * the box itself has flipped it already. The option joins or leaves [selectedItems] and its
     * [label] turns bold while checked.
     */
    fun selectOption(option: String, label: TextView, source: String, checkBox: CompoundButton) {
        if (source == "layout") checkBox.isChecked = !checkBox.isChecked
        if (checkBox.isChecked) {
            if (option !in selectedItems) selectedItems.add(option)
        } else {
            selectedItems.remove(option)
        }
        label.setTypeface(null, if (checkBox.isChecked) Typeface.BOLD else Typeface.NORMAL)
    }
}
