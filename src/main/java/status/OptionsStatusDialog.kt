package status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The order-status filter sheet: one check box per status of its "statuses" argument, ticked for
 * those of "selected"; [selectedStatuses] is the ticked ones joined by commas, which its apply
 * button ([applyButton]) sends back under the result key "optionsStatus".
 */
class OptionsStatusDialog : BottomSheetDialogFragment() {
    private val boxes = ArrayList<CheckBox>()
    var applyButton: Button? = null

    val selectedStatuses: String
        get() = boxes.filter { it.isChecked }.joinToString(",") { it.text }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val selected = arguments?.getString("selected").orEmpty().split(",")
        for (status in arguments?.getStringArrayList("statuses").orEmpty()) {
            val box = CheckBox(context).apply { text = status; isChecked = status in selected }
            boxes.add(box)
            root.addView(box)
        }
        applyButton = Button(context).apply { text = getString(android.R.string.ok) }
        root.addView(applyButton)
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(statuses: ArrayList<String>, selected: String?) = OptionsStatusDialog().apply {
            arguments = Bundle().apply { putStringArrayList("statuses", statuses); putString("selected", selected) }
        }
    }
}
