/*
 * Binds a fixed list of orders to rows, and a row counts as open when its status is "pending" in
 * any case. Click handlers are set anew on every bind, so a recycled row acts on the order it now
 * shows. Both handlers find the hosting orders screen from the tapped view at click time.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.exchange.order.MyOrdersFragment
import dialogs.CancelOrderDialog
import ralrevik.application.R
import ralrevik.application.ui.exchange.models.MyOrder

/**
 * The rows of the orders screen (MyOrdersFragment): each order's amount (filled/ordered for an
 * open one), price and total. An open order's "Cancel" opens CancelOrderDialog for it on the
 * screen; tapping a completed order asks the screen's presenter for its settlement.
 */
class ImageWidget(
    private val activity: Activity?,
    private val orders: List<MyOrder>,
) : RecyclerView.Adapter<ImageWidget.OrderRow>() {

    class OrderRow(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextView = view.findViewById(R.id.orderAmount)
        val price: TextView = view.findViewById(R.id.orderPrice)
        val total: TextView = view.findViewById(R.id.orderTotal)
        val cancel: View = view.findViewById(R.id.orderCancel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRow =
        OrderRow(LayoutInflater.from(parent.context).inflate(R.layout.row_my_order, parent, false))

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: OrderRow, position: Int) {
        val order = orders[position]
        val open = order.status.equals("pending", ignoreCase = true)
        // Example: an open order with filledVolume 0.5 and volume 2.0 shows "0.5/2", and a closed
        // one shows just "2".
        holder.amount.text = if (open) "${plain(order.filledVolume)}/${plain(order.volume)}" else plain(order.volume)
        holder.amount.setTextColor(holder.itemView.context.getColor(if (order.isBuy) R.color.color_green else R.color.color_red))
        holder.price.text = plain(order.price)
        holder.total.text = plain(order.total)
        holder.cancel.visibility = if (open) View.VISIBLE else View.GONE
        holder.cancel.setOnClickListener { view ->
            val screen = screenOf(view) ?: return@setOnClickListener
            val host = activity ?: return@setOnClickListener
            screen.selectedOrder = order
            screen.dialog = CancelOrderDialog(host, order, screen).also { it.show() }
        }
        holder.itemView.setOnClickListener { view ->
            if (!open) screenOf(view)?.presenter?.loadOrderSettlement(order)
        }
    }

    /**
     * findFragment throws when the view is not inside a MyOrdersFragment, and runCatching turns
     * that into null.
     */
    private fun screenOf(view: View): MyOrdersFragment? =
        runCatching { FragmentManager.findFragment<MyOrdersFragment>(view) }.getOrNull()

    /**
     * Drops trailing zeros without scientific notation: 1000.0 gives "1000" and 2.50 gives "2.5".
     */
    private fun plain(value: Double) = value.toBigDecimal().stripTrailingZeros().toPlainString()
}
