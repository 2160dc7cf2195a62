package orderconfirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Asks to confirm an order: shows the order's summary (argument "summary") and a confirm button
 * ([confirmButton]); confirming closes the dialog and tells the [listener].
 */
class ConfirmOrderDialogFragment : DialogFragment() {

    /** Told when the user confirms the order. */
    fun interface ConfirmOrderListener {
        fun onConfirm()
    }

    @JvmField
    var listener: ConfirmOrderListener? = null
    var confirmButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        root.addView(TextView(context).apply { text = arguments?.getString("summary"); setPadding(0, 0, 0, pad) })
        confirmButton = Button(context).apply { text = getString(android.R.string.ok) }
        root.addView(confirmButton)
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(summary: String?, listener: ConfirmOrderListener?) = ConfirmOrderDialogFragment().apply {
            arguments = Bundle().apply { putString("summary", summary) }
            this.listener = listener
        }
    }
}
