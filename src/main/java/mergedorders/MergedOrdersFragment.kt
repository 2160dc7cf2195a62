/*
 * Shows the orders the view model loads in a RecyclerView built in code. onViewCreated attaches
 * observers to the view model's events, orders and error before calling load, so whatever load
 * emits reaches a live observer. Each orders emission replaces the fragment's own list, which the
 * adapter reads by position. A row tap goes back to the view model through openOrder.
 */
package mergedorders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.entity.UiActionLambda
import app.ui.base.BaseFragment
import orderhistory.OrderHistoryViewModel
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.models.OrderHistory

/**
 * The user's orders of every pair in one list (GET api/v1/exchange/orders); a tap on an order opens
 * its summary (OrderSummaryActivity).
 */
class MergedOrdersFragment : BaseFragment() {
    private val viewModel: OrderHistoryViewModel by viewModels()
    /**
     * Owned by the fragment and read by the adapter. Only the orders observer changes it, and it
     * clears the list before adding, so rows are never duplicated.
     */
    private val orders = ArrayList<OrderHistory>()
    private val adapter = OrdersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            id = R.id.ordersRecycler
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MergedOrdersFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observe(viewLifecycleOwner, Observer(UiActionLambda(this, 17)::invoke))
        viewModel.orders.observe(viewLifecycleOwner) { rows ->
            orders.clear()
            orders.addAll(rows)
            // The whole list was replaced, so every row is redrawn. An empty emission leaves no
            // rows.
            adapter.notifyDataSetChanged()
        }
        // Any non-null error shows the same generic message, and the error's own content is not
        // shown.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) showMessage(getString(R.string.something_went_wrong))
        }
        viewModel.load()
    }

    private inner class OrdersAdapter : RecyclerView.Adapter<OrdersAdapter.Row>() {
        inner class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

        override fun getItemCount() = orders.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val order = orders[position]
            holder.text.text = "${order.side.uppercase()} ${order.quantity} ${order.fromCurrency}/${order.toCurrency} @ ${order.price} · ${order.status}"
            // The listener captures the order bound at this moment, so a recycled row opens the
            // order it now shows.
            holder.text.setOnClickListener { viewModel.openOrder(order) }
        }
    }
}
