package ralrevik.application.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import prefs.PreferenceStore
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.managers.WalletBalanceManager

/**
 * The portfolio header of the main screen: the wallet balance of the selected coin, masked while
 * the user hides portfolio values ("PREF_IS_HIDE_PORTFOLIO_VALUES"), and the eye icon that shows
 * that state.
 */
class HomeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val balanceText: TextView = TextView(context).apply {
        id = R.id.header_balance
        textSize = 18f
    }

    val portfolioIcon: ImageView = ImageView(context).apply {
        id = R.id.header_portfolio_icon
        contentDescription = "Show or hide portfolio values"
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(balanceText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(portfolioIcon, LayoutParams(size, size))
        refreshBalance()
        refreshIcon()
    }

    private val valuesHidden: Boolean
        get() = PreferenceStore.getBoolean("PREF_IS_HIDE_PORTFOLIO_VALUES")

    /** Shows the selected coin's balance, or a mask while values are hidden. */
    fun refreshBalance() {
        val symbol = CoinManager.getSelectedCoinSymbol()
        val amount = WalletBalanceManager.getInstance().getBalance(symbol)?.balance
        balanceText.text = if (valuesHidden) "$MASK $symbol" else "${amount?.toPlainString() ?: "0"} $symbol"
    }

    /** The eye icon: open while values show, closed while they are hidden. */
    fun refreshIcon() {
        portfolioIcon.setImageResource(if (valuesHidden) R.drawable.ic_chart_hide else R.drawable.ic_chart_show)
    }

    companion object {
        const val MASK = "••••"
    }
}
