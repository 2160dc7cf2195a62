package portfolio

import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

/** A list adapter of the portfolio's coins: [submitCoins] replaces the [coins] it shows. */
abstract class PortfolioListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var coins: List<PortfolioCoinItem> = emptyList()
        private set

    /** Shows [newCoins] instead of the coins shown; [refresh] redraws the rows at once. */
    fun submitCoins(newCoins: List<PortfolioCoinItem>, refresh: Boolean) {
        coins = newCoins
        if (refresh) notifyDataSetChanged()
    }

    override fun getItemCount() = coins.size
}
