package coinlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrabex.hyperkyc.ui.ActionClickListener
import ralrevik.application.data.models.wallet.Coin

/**
 * A row per coin of [items] (name and symbol); a tap on a row tells [mOnItemItemClickListener] its coin.
 * DispatchLambda reads the same listener as [listener], with the row's [ItemHolder].
 */
class CoinListAdapter(
    val items: List<Coin>,
    @JvmField val mOnItemItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<CoinListAdapter.ItemHolder>() {

    val listener: OnItemClickListener? get() = mOnItemItemClickListener

    fun interface OnItemClickListener {
        fun onCoinClick(coin: Coin)

        fun onItemClick(coin: Coin) = onCoinClick(coin)
    }

    class ItemHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val coin = items[position]
        holder.text.text = "${coin.fullName} (${coin.currencySymbol})"
        holder.text.setOnClickListener(ActionClickListener(4, this, coin))
    }

    override fun getItemCount() = items.size
}
