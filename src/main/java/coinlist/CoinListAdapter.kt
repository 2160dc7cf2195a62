package coinlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrabex.hyperkyc.ui.ActionClickListener
import ralrevik.application.data.models.wallet.Coin

/** A row per coin of [coins] (name and symbol); a tap on a row tells [mOnItemItemClickListener] its coin. */
class CoinListAdapter(
    private val coins: List<Coin>,
    @JvmField val mOnItemItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<CoinListAdapter.Row>() {

    fun interface OnItemClickListener {
        fun onCoinClick(coin: Coin)
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val coin = coins[position]
        holder.text.text = "${coin.fullName} (${coin.currencySymbol})"
        holder.text.setOnClickListener(ActionClickListener(4, this, coin))
    }

    override fun getItemCount() = coins.size
}
