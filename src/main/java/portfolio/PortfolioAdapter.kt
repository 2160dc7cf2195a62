package portfolio

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.transactiondetail.ClickHandler
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

/**
 * The portfolio's coins, one row each (symbol and amount held). A tap on a coin with nothing
 * invested in it (the glue's ClickHandler, its portfolio case) goes to [listener].
 */
class PortfolioAdapter(
    val items: List<PortfolioCoinItem>,
    var listener: Listener? = null,
) : RecyclerView.Adapter<PortfolioAdapter.ViewHolder>() {

    fun interface Listener {
        fun onZeroInvestmentClick()
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val text = TextView(parent.context)
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        return ViewHolder(text)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.coinCurrencyName} ${item.coinBalance.stripTrailingZeros().toPlainString()}"
        holder.text.setOnClickListener(ClickHandler(6, this, holder))
    }
}
