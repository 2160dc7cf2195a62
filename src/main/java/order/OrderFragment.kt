package order

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import databinding.LayoutOrderBinding

/**
 * The order form's stop-loss-limit option ([binding], layout_order). [showInfo] explains an option:
 * a tap on its row ([source] "layout") also ticks or unticks its check box, and the option's name
 * and state show in a popup under [anchor].
 */
class OrderFragment : Fragment() {

    var binding: LayoutOrderBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = LayoutOrderBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showInfo(title: String, anchor: View, source: String, checkBox: CompoundButton? = null) {
        if (source == "layout" && checkBox != null) checkBox.isChecked = !checkBox.isChecked
        val state = when (checkBox?.isChecked) {
            true -> "on"
            false -> "off"
            null -> null
        }
        val text = TextView(anchor.context).apply {
            this.text = if (state == null) title else "$title: $state"
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor, 0, 0, Gravity.START)
    }
}
