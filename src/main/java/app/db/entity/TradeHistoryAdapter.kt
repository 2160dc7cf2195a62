/*
 * Shows a ListAdapter list of trades, with three text fields per row. DiffUtil matches rows by
 * tradeId and redraws a row when its trade is no longer equal.
 */
package app.db.entity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory

/**
 * The order summary's trade rows: each trade's filled quantity at its price, its fees (a tap runs
 * [onTotalFeesClickListener] with the trade) and its total.
 */
class TradeHistoryAdapter : ListAdapter<OrdersTradeHistory, TradeHistoryAdapter.Row>(Diff) {
    /**
     * While this is null, taps on the fees do nothing. It is read at tap time, so setting it after
     * binding still takes effect.
     */
    var onTotalFeesClickListener: ((OrdersTradeHistory) -> Unit)? = null

    class Row(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val fill: TextView = view.findViewById(R.id.tradeFill)
        val fees: TextView = view.findViewById(R.id.tradeFees)
        val total: TextView = view.findViewById(R.id.tradeTotal)
    }

    /**
     * Inflates with attachToRoot false, leaving the attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.row_order_trade, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val trade = getItem(position)
        // toPlainString avoids exponent form, so a quantity of 1E-8 reads 0.00000001.
        holder.fill.text = "${trade.filledQuantity.toPlainString()} ${trade.fromCurrency} @ ${trade.executedPrice.toPlainString()}"
        holder.fees.text = "${trade.totalFees.toPlainString()} ${trade.toCurrency}"
        holder.total.text = "${trade.totalAmount.toPlainString()} ${trade.toCurrency}"
        // This is set again on every bind, so a recycled row reports its current trade and not an
        // earlier one.
        holder.fees.setOnClickListener { onTotalFeesClickListener?.invoke(trade) }
    }

    private object Diff : DiffUtil.ItemCallback<OrdersTradeHistory>() {
        /**
         * The same tradeId means the same row, even when its figures changed.
         */
        override fun areItemsTheSame(a: OrdersTradeHistory, b: OrdersTradeHistory) = a.tradeId == b.tradeId
        override fun areContentsTheSame(a: OrdersTradeHistory, b: OrdersTradeHistory) = a == b
    }
}
