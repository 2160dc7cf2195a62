package orderlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import bindings.FragmentOrderListBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import fragments.CoinFilterFragment
import io.reactivex.disposables.CompositeDisposable
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.EmptyStateType
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.exchange.models.MyOrder
import ralrevik.application.ui.main.ui.orders.bottomsheetnavigation.filter.FilterValueState
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryActivity
import mainthread.MainThreadScheduler
import schedulers.IoScheduler
import reactive.RxObservable

/**
 * One list of the order history (CoinFilterFragment's open orders or order history): the user's
 * orders under the parent's filters, 20 a page, Load more for the next page, the empty state when
 * none. A new filter arrives as the parent's fragment result ("key_open_order" /
 * "key_order_history", bundle "filterValue") and reloads from the first page.
 */
class OrderListFragment : BaseFragment() {
    private var binding: FragmentOrderListBinding? = null
    private val adapter = OrdersAdapter()
    private val disposables = CompositeDisposable()
    private var filterValue: FilterValueState? = null
    private var isOpen = true
    private var page = 1

    /** How many orders the list holds. */
    var loadedItemCount = 0

    fun binding(): FragmentOrderListBinding = binding!!

    fun ordersAdapter(): OrdersAdapter = adapter

    /** True while a filter narrows the list. */
    val isFilterApplied: Boolean
        get() = filterValue?.let { f ->
            listOf(f.tradePair, f.side, f.order, f.status, f.source, f.dateFrom, f.dateTo).any { !it.isNullOrEmpty() }
        } ?: false

    /** The no-match banner shows: rows are listed and the latest query matched nothing. */
    var isNoMatchShown = false

    /** Which empty view the list shows. */
    class EmptyViewState {
        var emptyViewType: EmptyStateType? = null
    }

    private val emptyViewState = EmptyViewState()

    fun emptyViewState(): EmptyViewState = emptyViewState

    /** The empty view for [type] (with its filter link); NoVieW hides it. */
    fun showEmptyView(type: EmptyStateType) {
        emptyViewState.emptyViewType = type
        val screen = binding ?: return
        val text = when (type) {
            EmptyStateType.NoVieW -> null
            EmptyStateType.NoEntriesFound -> R.string.orders_empty_no_entries
            EmptyStateType.NoOrdersExchange -> R.string.orders_empty_exchange
            EmptyStateType.NoOrdersJalteRel -> R.string.orders_empty_instant
            EmptyStateType.NoOrdersJalteRelAndExchange -> R.string.orders_empty_instant_exchange
            EmptyStateType.NoTradesExecuted -> R.string.my_orders_empty
        }
        if (text != null) screen.noDataLayout.setText(text)
        screen.noDataLayout.visibility = if (text == null) View.GONE else View.VISIBLE
        screen.noOrdersFilter.visibility = screen.noDataLayout.visibility
    }

    /** The order history's filter sheet (the parent's). */
    fun openFilters() {
        (parentFragment as? CoinFilterFragment)?.openFilters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isOpen = arguments?.getBoolean(ARG_OPEN, true) ?: true
        filterValue = arguments?.let { BundleCompat.getParcelable(it, "filterValue", FilterValueState::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen: FragmentOrderListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, container, false)
        binding = screen
        screen.ordersList.layoutManager = LinearLayoutManager(requireContext())
        screen.ordersList.adapter = adapter
        screen.loadMore.setOnClickListener { load(page + 1) }
        parentFragmentManager.setFragmentResultListener(if (isOpen) "key_open_order" else "key_order_history", viewLifecycleOwner) { _, bundle ->
            filterValue = BundleCompat.getParcelable(bundle, "filterValue", FilterValueState::class.java)
            load(1)
        }
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(1)
    }

    /** Page [number] under the current filters; page 1 replaces the list, later pages append. */
    private fun load(number: Int) {
        val filters = filterValue
        val query = linkedMapOf<String, Any?>(
            "status" to if (isOpen) "pending" else "completed",
            "pair" to filters?.tradePair?.replace("/", "-"),
            "side" to filters?.side,
            "type" to filters?.order,
            "orderStatus" to filters?.status,
            "source" to filters?.source,
            "from" to filters?.dateFrom,
            "to" to filters?.dateTo,
            "page" to number,
            "pageSize" to PAGE_SIZE,
        ).filterValues { it != null && it.toString().isNotEmpty() }
        disposables.add(
            RxObservable {
                gson.fromJson<NewApiServerResponse<List<MyOrder>>>(CryptoSdkInit.get("api/v1/exchange/orders", query), ordersType)
            }.subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    val screen = binding ?: return@subscribe
                    if (reply.statusCode != ApiStatus.Success.value) {
                        showMessage(reply.statusDescription)
                        return@subscribe
                    }
                    val rows = reply.data.orEmpty()
                    page = number
                    if (number == 1) adapter.orders.clear()
                    adapter.orders.addAll(rows)
                    adapter.notifyDataSetChanged()
                    loadedItemCount = adapter.itemCount
                    screen.noDataLayout.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    screen.loadMore.visibility = if (rows.size >= PAGE_SIZE) View.VISIBLE else View.GONE
                }, { error ->
                    if (binding != null) showMessage(error.message ?: "Orders could not be loaded")
                })
        )
    }

    /** The order's summary (detail and trades), with the history's copy of it. */
    private fun openSummary(order: MyOrder) {
        val history = OrderHistory(
            orderId = order.orderId.toLongOrNull() ?: 0, source = "exchange",
            fromCurrency = order.tradePair.substringBefore('-'), toCurrency = order.tradePair.substringAfter('-'),
            side = order.tradeType.orEmpty(), orderType = order.orderType.orEmpty(), price = order.price,
            quantity = order.volume, filledQuantity = order.filledVolume, status = order.status, orderDate = order.time,
        )
        startActivity(Intent(requireContext(), OrderSummaryActivity::class.java).apply {
            putExtra("EXTRA_ORDER_ID", history.orderId)
            putExtra("EXTRA_SOURCE", history.source)
            putExtra("EXTRA_SCREEN_FROM", getString(R.string.order_history))
            putExtra("EXTRA_ORDER_HISTORY_DATA", history)
        })
    }

    /** Back from an order's summary the list shows the orders as they are now (a cancelled one leaves the open list). */
    override fun onResume() {
        super.onResume()
        if (resumedBefore) load(1)
        resumedBefore = true
    }

    private var resumedBefore = false

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    /** The orders: pair and side, amount at price, status. */
    inner class OrdersAdapter : RecyclerView.Adapter<OrdersAdapter.Row>() {
        val orders = ArrayList<MyOrder>()

        inner class Row(view: View) : RecyclerView.ViewHolder(view) {
            val pairSide: TextView = view.findViewById(R.id.orderPairSide)
            val amountPrice: TextView = view.findViewById(R.id.orderAmountPrice)
            val status: TextView = view.findViewById(R.id.orderStatus)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.row_order_history, parent, false))

        override fun getItemCount() = orders.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val order = orders[position]
            holder.pairSide.text = "${order.tradePair.replace("-", "/")} ${order.tradeType.orEmpty().uppercase()} ${order.orderType.orEmpty()}"
            holder.amountPrice.text = "${order.volume} @ ${order.price}"
            holder.status.text = order.status
            holder.itemView.setOnClickListener { openSummary(order) }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val ARG_OPEN = "isOpenOrders"
        private val gson = Gson()
        private val ordersType = object : TypeToken<NewApiServerResponse<List<MyOrder>>>() {}.type

        fun newInstance(openOrders: Boolean, filters: FilterValueState?) = OrderListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_OPEN, openOrders)
                putParcelable("filterValue", filters)
            }
        }
    }
}
