package app.ui.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The terms of a feature, shown over the portfolio: the title and text it is given in its
 * arguments ("title", "terms") and a button that closes it ([closeButton]).
 */
class TermsDialogFragment : DialogFragment() {
    var closeButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        root.addView(TextView(context).apply { text = arguments?.getString("title"); textSize = 18f })
        root.addView(TextView(context).apply { text = arguments?.getString("terms"); setPadding(0, pad / 2, 0, pad) })
        closeButton = Button(context).apply { text = getString(android.R.string.ok) }
        root.addView(closeButton)
        return root
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String?, terms: String?) =
            TermsDialogFragment().apply { arguments = Bundle().apply { putString("title", title); putString("terms", terms) } }
    }
}
