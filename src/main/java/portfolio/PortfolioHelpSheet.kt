package portfolio

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrevik.application.R
import ralrevik.application.ui.support.SupportCenterActivity

/** The portfolio's help sheet: what the figures mean, and a way to the support centre. */
class PortfolioHelpSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.portfolio_help_text) })
            addView(Button(context).apply {
                id = R.id.portfolioHelpSupport
                setText(R.string.portfolio_help_support)
                setOnClickListener {
                    dismiss()
                    startActivity(Intent(requireContext(), SupportCenterActivity::class.java))
                }
            })
        }
    }
}
