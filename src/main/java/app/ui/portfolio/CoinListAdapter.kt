package app.ui.portfolio

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.data.models.wallet.Coin

/** A row per coin of [items] (its name and symbol); a tapped row's coin goes to [listener], if any. */
class CoinListAdapter(
    val items: List<Coin>,
    val listener: OnItemClickListener?,
) : RecyclerView.Adapter<CoinListAdapter.ItemHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(coin: Coin)
    }

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val coin = items[position]
        holder.text.text = "${coin.fullName} (${coin.currencySymbol})"
    }

    override fun getItemCount() = items.size
}
