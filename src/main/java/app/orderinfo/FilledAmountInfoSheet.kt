package app.orderinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R

/** The order summary's info sheet: what an order's filled amount is, and a button that closes it. */
class FilledAmountInfoSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                textSize = 18f
                setText(R.string.filled_amount_info_title)
            })
            addView(TextView(context).apply { setText(R.string.filled_amount_info_text) })
            addView(Button(context).apply {
                setText(R.string.filled_amount_info_ok)
                setOnClickListener { dismiss() }
            })
        }
    }
}
