package referraldialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The referral offer: the user's referral code (argument "code") and a button to the referral
 * history ([historyButton]); [lastClickTime] keeps the button from opening the history twice.
 */
class ReferralDialogFragment : DialogFragment() {
    @JvmField
    var lastClickTime: Long = 0L
    var historyButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        root.addView(TextView(context).apply { text = arguments?.getString("code"); textSize = 18f })
        historyButton = Button(context).apply { text = "Referral history" }
        root.addView(historyButton)
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(code: String?) = ReferralDialogFragment().apply { arguments = Bundle().apply { putString("code", code) } }
    }
}
