package backconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The orders' pair filter sheet: a check box per pair offered (its argument "data", a string
 * list); the pairs checked are [options], which the sheet's confirm step hands back (fragment
 * result "optionsPair").
 */
class BackConfirmSheet : BottomSheetDialogFragment() {

    /** The pairs checked, in the order they were checked. */
    val options = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val actionButton = Button(context).apply {
            id = ralrevik.application.R.id.actionButton
            setText(ralrevik.application.R.string.back_confirm_apply)
        }
        arguments?.getStringArrayList("data").orEmpty().forEach { pair ->
            root.addView(CheckBox(context).apply {
                text = pair
                isChecked = pair in options
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        if (pair !in options) options.add(pair)
                    } else {
                        options.remove(pair)
                    }
                    actionButton.isEnabled = options.isNotEmpty()
                }
            })
        }
        // The confirm step: enabled while a pair is checked (ViewClickRouter 18), it hands the pairs back.
        actionButton.isEnabled = options.isNotEmpty()
        actionButton.setOnClickListener {
            parentFragmentManager.setFragmentResult("optionsPair", Bundle().apply { putStringArrayList("optionsPair", ArrayList(options)) })
            dismissAllowingStateLoss()
        }
        root.addView(actionButton)
        return root
    }
}
