package portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.db.entity.UiActionLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The portfolio's info sheet: how the portfolio's value is worked out, and a button that closes it. */
class PortfolioInfoSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply {
                textSize = 18f
                text = "Your portfolio"
            })
            addView(TextView(context).apply {
                text = "Your portfolio's value is the sum of your coin balances at their current prices, " +
                    "including what is held by your open orders."
            })
            addView(Button(context).apply {
                text = "Got it"
                setOnClickListener(UiActionLambda(this@PortfolioInfoSheet, 21)::invoke)
            })
        }
    }

    companion object {
        const val TAG = "PortfolioInfoSheet"
    }
}
