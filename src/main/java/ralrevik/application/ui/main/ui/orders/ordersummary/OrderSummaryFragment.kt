package ralrevik.application.ui.main.ui.orders.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.db.entity.UiActionLambda
import app.ui.base.BaseFragment
import databinding.OrderSummaryTradesBinding
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.EmptyStateType
import ralrevik.application.ui.main.ui.orders.models.MergedOrderEmptyStateViewState
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory
import ralrevik.application.ui.main.ui.orders.models.OrderSummary

/**
 * The trades of one order (argument "orderId"): loaded by [OrderSummaryViewModel], listed with their
 * fees (a tap on a trade's fees shows their breakdown), or an empty state when nothing has filled.
 */
class OrderSummaryFragment : BaseFragment() {
    private var binding: OrderSummaryTradesBinding? = null
    private val viewModel: OrderSummaryViewModel by viewModels()

    /** The fees sheet last shown for a trade (ClickLambda kind 8 dismisses it before showing the next). */
    var feesSheet: fees.TradeSummaryTotalFeesBottomSheetDialog? = null

    fun binding(): OrderSummaryTradesBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = OrderSummaryTradesBinding.inflate(inflater, container, false)
        binding = page
        page.isLoading = true
        return page.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer(UiActionLambda(this, 18)::invoke))
        if (savedInstanceState == null) viewModel.load(arguments?.getLong("orderId") ?: 0)
    }

    /** The empty view for [type]: a list without trades, or a list that could not be loaded. */
    fun showEmptyState(type: EmptyStateType) {
        val title = if (type == EmptyStateType.NoTradesExecuted) getString(R.string.no_activity_yet) else getString(R.string.history)
        binding().setEmptyState(
            MergedOrderEmptyStateViewState(
                R.drawable.empty_portfolio,
                title,
                getString(R.string.you_dont_have_any_transactions_you_can_start_trading_now),
                null,
                null,
                true,
            )
        )
    }

    /** The fees one trade paid: maker, taker, intraday and the total, in the pair's quote currency. */
    fun showTotalFees(trade: OrdersTradeHistory) {
        val unit = trade.toCurrency
        AlertDialog.Builder(requireContext())
            .setTitle("Total fees")
            .setMessage(
                "Maker fees: ${trade.makerFees.toPlainString()} $unit\n" +
                    "Taker fees: ${trade.takerFees.toPlainString()} $unit\n" +
                    "Intraday fees: ${trade.intradayFees.toPlainString()} $unit\n" +
                    "Total fees: ${trade.totalFees.toPlainString()} $unit"
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows [summary]'s trades, as a loaded state does. */
    fun bindOrderSummary(summary: OrderSummary) {
        UiActionLambda(this, 18).invoke(OrderSummaryViewModel.State.Loaded(summary))
    }

    /** Back to the page's first view: no trades listed and no empty state. */
    fun resetView() {
        binding().tradesRecycler.adapter = null
        binding().setEmptyState(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(orderId: Long) = OrderSummaryFragment().apply {
            arguments = Bundle().apply { putLong("orderId", orderId) }
        }
    }
}
