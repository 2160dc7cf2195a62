package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that shows [data]'s title and message and one button; the button's click goes to
 * [onButtonClick] (the glue's ClickHandler kind 1 closes the sheet and runs the data's action), or,
 * without one, closes the sheet and runs the action itself.
 */
class InfoBottomSheet : BottomSheetDialogFragment() {

    var data: InfoSheetData? = null
    var onButtonClick: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val info = data
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = info?.title; textSize = 18f })
            addView(TextView(context).apply { text = info?.message })
            addView(Button(context).apply {
                text = info?.buttonText
                setOnClickListener { view ->
                    onButtonClick?.onClick(view) ?: run {
                        dismiss()
                        info?.action?.invoke()
                    }
                }
            })
        }
    }
}
