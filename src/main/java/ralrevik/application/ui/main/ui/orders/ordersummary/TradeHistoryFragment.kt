package ralrevik.application.ui.main.ui.orders.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import bindings.FragmentTradeHistoryBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import io.reactivex.disposables.CompositeDisposable
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory
import mainthread.MainThreadScheduler
import schedulers.IoScheduler
import reactive.RxObservable

/**
 * The TRADE HISTORY page of OrderSummaryActivity: the order's fills (GET
 * api/v1/exchange/orders/{id}/trades), each its quantity at the executed price, fees and total,
 * or the empty state when nothing has filled.
 */
class TradeHistoryFragment : BaseFragment() {
    private var binding: FragmentTradeHistoryBinding? = null
    private val disposables = CompositeDisposable()
    val trades = ArrayList<OrdersTradeHistory>()
    private val adapter = TradesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page: FragmentTradeHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trade_history, container, false)
        binding = page
        page.tradesList.layoutManager = LinearLayoutManager(requireContext())
        page.tradesList.adapter = adapter
        val orderId = arguments?.getLong("orderId") ?: 0
        disposables.add(
            RxObservable {
                gson.fromJson<NewApiServerResponse<List<OrdersTradeHistory>>>(CryptoSdkInit.get("api/v1/exchange/orders/$orderId/trades"), tradesType)
            }.subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    val shown = binding ?: return@subscribe
                    if (reply.statusCode != ApiStatus.Success.value) showMessage(reply.statusDescription)
                    trades.clear()
                    trades.addAll(reply.data.orEmpty())
                    adapter.notifyDataSetChanged()
                    shown.noDataLayout.visibility = if (trades.isEmpty()) View.VISIBLE else View.GONE
                }, { error -> if (binding != null) showMessage(error.message ?: "The trades could not be loaded") })
        )
        return page.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    inner class TradesAdapter : RecyclerView.Adapter<TradesAdapter.Row>() {
        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            val fill: TextView = view.findViewById(R.id.tradeFill)
            val fees: TextView = view.findViewById(R.id.tradeFees)
            val total: TextView = view.findViewById(R.id.tradeTotal)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.row_order_trade, parent, false))

        override fun getItemCount() = trades.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val trade = trades[position]
            holder.fill.text = "${trade.filledQuantity.toPlainString()} ${trade.fromCurrency} @ ${trade.executedPrice.toPlainString()}"
            holder.fees.text = "${trade.totalFees.toPlainString()} ${trade.toCurrency}"
            holder.total.text = "${trade.totalAmount.toPlainString()} ${trade.toCurrency}"
        }
    }

    companion object {
        private val gson = Gson()
        private val tradesType = object : TypeToken<NewApiServerResponse<List<OrdersTradeHistory>>>() {}.type

        fun newInstance(orderId: Long, source: String?, screenFrom: String, orderHistory: OrderHistory?) = TradeHistoryFragment().apply {
            arguments = Bundle().apply {
                putLong("orderId", orderId)
                putString("source", source)
                putString("screenFrom", screenFrom)
                putParcelable("orderHistory", orderHistory)
            }
        }
    }
}
