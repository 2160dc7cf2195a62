package portfolio

import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.ui.main.ui.portfolio.models.PortfolioCoinItem

/**
 * The adapter of the portfolio's coin list: [allItems] is every coin held, the rows show the part
 * of them that [updateItems] gave (a search's matches). [clickListener] hears a tap on a row.
 */
abstract class PortfolioCoinAdapter : PortfolioListAdapter<RecyclerView.ViewHolder>() {

    fun interface ClickListener {
        fun onClick()
    }

    var allItems: List<PortfolioCoinItem> = emptyList()

    var clickListener: ClickListener? = null

    /** Shows [items]: after the rows shown when [append], else instead of them. */
    fun updateItems(items: List<PortfolioCoinItem>, append: Boolean) {
        submitCoins(if (append) coins + items else items, true)
    }
}
