package exchangeform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import databinding.ExchangeFormBinding
import theme.ColorTheme

/**
 * The order filter's source choice: quick trade ("JalteRel") and exchange ("Exchange"), each a label
 * and a check box; the sources ticked are [selectedFilters].
 */
class ExchangeFormFragment : Fragment() {

    lateinit var binding: ExchangeFormBinding

    /** The sources ticked, by name. */
    val selectedFilters = LinkedHashSet<String>()

    fun requireBinding(): ExchangeFormBinding = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExchangeFormBinding.inflate(inflater, container, false)
        binding.checkBoxQt.setOnCheckedChangeListener { _, checked -> onToggleChanged("JalteRel", binding.tvQt, checked) }
        binding.checkBoxExchange.setOnCheckedChangeListener { _, checked -> onToggleChanged("Exchange", binding.tvExchange, checked) }
        return binding.root
    }

    /** A tap on a source's row ([source] names where it came from): its box flips, which selects or clears it. */
    fun selectOption(name: String, label: TextView, source: String, checkBox: CompoundButton) {
        checkBox.isChecked = !checkBox.isChecked
        if (checkBox.isChecked != (name in selectedFilters)) onToggleChanged(name, label, checkBox.isChecked)
    }

    /** A source's box changed: [name] joins or leaves the selection and its [label] shows it. */
    fun onToggleChanged(name: String, label: TextView, isChecked: Boolean) {
        if (isChecked) selectedFilters.add(name) else selectedFilters.remove(name)
        ColorTheme.applyTextColor(label, label.context, isChecked)
    }
}
