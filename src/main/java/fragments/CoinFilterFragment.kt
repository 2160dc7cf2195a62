package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import bindings.FragmentCoinFilterBinding
import databinding.ItemCoinFiatBinding
import app.ui.base.BaseFragment
import orderfilter.OrderFilterFragment
import orderlist.OrderListFragment
import ralrevik.application.R
import ralrevik.application.ui.main.ui.orders.bottomsheetnavigation.filter.FilterValueState

/**
 * The order history of OrderHistoryActivity: tabs for the open orders and the order history (each
 * an [OrderListFragment] in ordersFrame), and the applied filters ([filterValue]) as removable
 * chips with Clear. Opened with "shouldPreApplyFiltersForOrderHistory", the "filterValue" argument's
 * pair is applied at once. A changed filter reaches the shown list as a fragment result on
 * [getChildFragmentManager] under "key_open_order" or "key_order_history" (bundle "filterValue").
 */
class CoinFilterFragment : BaseFragment() {
    private var binding: FragmentCoinFilterBinding? = null

    var filterValue: FilterValueState? = null

    /** The tab shown: R.string.open_order or R.string.order_history. */
    var selectedType: String = ""

    fun screenBinding(): FragmentCoinFilterBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        filterValue = args?.let { BundleCompat.getParcelable(it, "filterValue", FilterValueState::class.java) } ?: FilterValueState()
        if (args?.getBoolean("shouldPreApplyFiltersForOrderHistory") == true) {
            filterValue?.apply { if (tradePair.isNullOrEmpty()) tradePair = pairName }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen: FragmentCoinFilterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_coin_filter, container, false)
        binding = screen
        screen.tabOpenOrders.setOnClickListener { showType(getString(R.string.open_order)) }
        screen.tabOrderHistory.setOnClickListener { showType(getString(R.string.order_history)) }
        screen.clearButton.setOnClickListener {
            screen.chipContainer.removeAllViews()
            // InfoCard 18: clear the filters and hide the button.
            common.InfoCard(this, 18).invoke(null)
        }
        screen.filterButton.setOnClickListener { openFilters() }
        childFragmentManager.setFragmentResultListener(OrderFilterFragment.RESULT_KEY, this) { _, bundle ->
            BundleCompat.getParcelable(bundle, "filterValue", FilterValueState::class.java)?.let { applyFilters(it) }
        }
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showChips()
        showType(selectedType.ifEmpty { getString(R.string.open_order) })
    }

    /** The filter sheet, opened with the applied filters. */
    fun openFilters() {
        OrderFilterFragment.newInstance(filterValue ?: FilterValueState()).show(childFragmentManager, "OrderFilterFragment")
    }

    /** False once the shown list has orders; the list reports its state ([showEmptyState], [showContentState]). */
    var isListEmpty = true

    /** The list of tab [tab] (0 the shown one) has no orders. */
    fun showEmptyState(tab: Int) {
        if (tab == 0) isListEmpty = true
    }

    /** The list of tab [tab] (0 the shown one) shows orders. */
    fun showContentState(tab: Int) {
        if (tab == 0) isListEmpty = false
    }

    /** Shows the list of [type] with the current filters. */
    private fun showType(type: String) {
        selectedType = type
        val open = type == getString(R.string.open_order)
        screenBinding().tabOpenOrders.isSelected = open
        screenBinding().tabOrderHistory.isSelected = !open
        childFragmentManager.commit {
            replace(R.id.ordersFrame, OrderListFragment.newInstance(open, filterValue), type)
        }
    }

    /** Takes [filters] as the applied ones: chips and the shown list follow. */
    fun applyFilters(filters: FilterValueState) {
        filterValue = filters
        showChips()
        sendFilters()
    }

    /** Drops every filter (the screen's pair and origin stay) and reloads the shown list. */
    fun clearFilters() {
        val previous = filterValue
        filterValue = FilterValueState().apply {
            pairName = previous?.pairName
            activity = previous?.activity
            isFromExchange = previous?.isFromExchange ?: false
        }
        sendFilters()
    }

    private fun sendFilters() {
        val key = if (selectedType == getString(R.string.open_order)) "key_open_order" else "key_order_history"
        childFragmentManager.setFragmentResult(key, Bundle().apply { putParcelable("filterValue", filterValue) })
    }

    /** One chip per applied value: (value, the field it belongs to). */
    private fun chips(): List<Pair<String, String>> {
        val filters = filterValue ?: return emptyList()
        val chips = ArrayList<Pair<String, String>>()
        fun add(values: String?, field: String) =
            values?.split(",")?.filter { it.isNotBlank() && it != "null" }?.forEach { chips.add(it to field) }
        add(filters.tradePair, "isTradePair")
        add(filters.side, "isSide")
        add(filters.order, "isOrder")
        add(filters.status, "isStatus")
        add(filters.source, "isSource")
        if (!filters.dateFrom.isNullOrEmpty() && !filters.dateTo.isNullOrEmpty()) {
            chips.add("${filters.dateFrom} - ${filters.dateTo}" to "isDate")
        }
        return chips
    }

    private fun showChips() {
        val container = screenBinding().chipContainer
        container.removeAllViews()
        val chips = chips()
        chips.forEachIndexed { index, (value, field) ->
            val chip = ItemCoinFiatBinding.inflate(layoutInflater, container, false)
            chip.chipText.text = value
            chip.imageView.tag = index
            chip.imageView.setOnClickListener { removeFilter(value, field) }
            container.addView(chip.root)
        }
        screenBinding().clearButton.visibility = if (chips.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Removes [value] from the filter [field]; with the last chip gone every filter is cleared. */
    private fun removeFilter(value: String, field: String) {
        val filters = filterValue ?: return
        fun without(values: String?) = values?.split(",")?.filterNot { it == value }?.joinToString(",")
        when (field) {
            "isTradePair" -> filters.tradePair = without(filters.tradePair)
            "isSide" -> filters.side = without(filters.side)
            "isOrder" -> filters.order = without(filters.order)
            "isStatus" -> filters.status = without(filters.status)
            "isSource" -> filters.source = without(filters.source)
            "isDate" -> { filters.dateFrom = null; filters.dateTo = null }
        }
        if (chips().isEmpty()) {
            clearFilters()
            showChips()
        } else {
            applyFilters(filters)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
