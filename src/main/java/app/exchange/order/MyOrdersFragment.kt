/*
 * Shows the user's exchange orders for the selected trade pair in a paged list, with a pending
 * tab, a completed tab, a balance header and a confirm dialog for cancelling an order. The
 * fragment is the view of an OrdersPresenter. Tab switches and refreshes reset paging, clear the
 * list and ask the presenter for orders, and the presenter answers through showMyOrders,
 * showMessage, showSwipeToRefresh and updateBalanceSummary. Message bus events for a new trade
 * pair reload everything, while balance events are queued on the presenter and drained to rebuild
 * the header.
 */
package app.exchange.order

import adapters.ImageWidget
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import bindings.FragmentMyOrderBinding
import bus.MessageBus
import bus.OnMessage
import compat.ContextCompatHelper
import text.TextConcat
import crypto.CryptoSdkInit
import dialogs.CancelOrderDialog
import dialogs.OrderSettlementSheet
import flags.SharedTextHolder
import logging.ErrorLogger
import maps.MapFactory
import app.telemetry.DecimalUtils
import requests.OrderRequest
import mainthread.MainThreadScheduler
import schedulers.IoScheduler
import reactive.RxObservable
import common.StringUtils
import views.OrdersView
import java.util.ArrayList
import ralrevik.application.R
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.models.wallet.Balance
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.data.remote.apimanager.responses.exchange.ReturnOrderSettlement
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.MyOrder
import ralrevik.application.ui.exchange.models.TradePair
import ralrevik.application.ui.exchange.presenters.OrderResponseCallback
import ralrevik.application.ui.exchange.presenters.OrdersPresenter
import ralrevik.application.utils.NetworkUtils

/**
 * Acts as the orders view, the click listener for the cancel dialog's buttons and a message bus
 * subscriber. All view access goes through the nullable binding, so calls made before the view is
 * inflated do nothing.
 */
class MyOrdersFragment : BaseFragment(), OrdersView, View.OnClickListener {
    var binding: FragmentMyOrderBinding? = null

    val logTag: String = MyOrdersFragment::class.java.simpleName

    var adapter: ImageWidget? = null
    var presenter: OrdersPresenter<MyOrdersFragment>? = null
    /**
     * True only when the last page held at least 20 orders; showEmptyState and onSwipeToRefresh
     * reset it to false.
     */
    var hasMorePages: Boolean = false
    var layoutManager: LinearLayoutManager? = null
    /**
     * Cleared by tab switches, refreshes and two seconds after refreshAfterDelay.
     */
    var refreshPending = false
    /**
     * Set true after any orders result or message from the presenter, and false when the trade
     * pair changes.
     */
    var isLoaded: Boolean = false
    val maxRetries = 5
    var dialog: CancelOrderDialog? = null
    var selectedOrder: MyOrder? = null
    /**
     * Either "pending" or "completed"; it is passed to loadOrders and decides which tab
     * onSwipeToRefresh reopens.
     */
    var filterStatus: String = "pending"
    /**
     * The same list instance is handed to the adapter in onViewCreated, so it is only ever cleared
     * or appended in place and the adapter is then notified.
     */
    val orders: ArrayList<MyOrder> = ArrayList<MyOrder>()

    /**
     * Starts at 1 and is reset to 1 on every tab switch, refresh and empty result.
     */
    var pageNumber = 1

    companion object {
        const val UNSET_FLAG = 0
    }

    /**
     * Handler() posts to the calling thread's looper, so refreshPending is cleared on that thread
     * 2000 ms later.
     */
    override fun refreshAfterDelay() {
        Handler().postDelayed({
            refreshPending = false
        }, 2000)
    }

    /**
     * Hides the loader, then treats a null payload and an empty list alike: paging restarts and
     * the empty view is shown.
     */
    override fun showMyOrders(returnMyOrder: NewApiServerResponse<List<MyOrder>>) {
        binding?.loader?.visibility = View.GONE
        var gotData = false
        if (returnMyOrder.data != null) {
            if (binding?.emptyView?.visibility == View.VISIBLE) {
                binding?.emptyView?.visibility = View.GONE
            }
            if (binding?.ordersRecycler?.visibility == View.GONE) {
                binding?.ordersRecycler?.visibility = View.VISIBLE
            }
            // A full page means more may follow. For example, 20 rows give hasMorePages true,
            // while 19 rows give false.
            gotData = returnMyOrder.data.size >= 20
            hasMorePages = gotData
            // Page 1 replaces the list and later pages append to it.
            if (pageNumber == 1) {
                orders.clear()
            }
            if (returnMyOrder.data.isNotEmpty()) {
                orders.addAll(returnMyOrder.data)
                adapter?.notifyDataSetChanged()
            } else {
                // Reset to 1 before showEmptyState, so the empty view appears whichever page came
                // back empty.
                pageNumber = 1
                showEmptyState()
            }
        } else {
            pageNumber = 1
            showEmptyState()

        }
        // Set even when nothing was found, so callers can tell a finished load from one still
        // running.
        isLoaded = true
    }

    /**
     * Acts only on page 1. On other pages the rows already shown stay visible.
     */
    fun showEmptyState() {

        if (pageNumber == 1) {
            hasMorePages = false
            binding?.ordersRecycler?.visibility = View.GONE
            binding?.emptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the header text "total balance label, volume amount, ' | ', denomination amount". The
     * label is in the theme colour and the amounts are in the pending-balance colour. With no
     * selected pair it shows zeros in the theme colour, and any exception shows zeros in red.
     */
    override fun updateBalanceSummary() {
        try {
            var pair: TradePair? = TradeManager.getInstance().selectedTradePair
            if (pair == null) {
                val color = ContextCompatHelper.getColor(requireActivity(), R.color.themeColor)
                val mTotalBalance: String = getString(R.string.total_balance) + " 0 | 0"
                binding?.header?.balanceText?.text = mTotalBalance
                binding?.header?.balanceText?.setTextColor(color)
                return
            }


            WalletBalanceManager.getInstance()
            val mVolumeBalanceUnit: Balance? =
                WalletBalanceManager.getBalance(pair.tradeVolumeCurrency)
            WalletBalanceManager.getInstance()
            val mTotalBalanceUnit: Balance? =
                WalletBalanceManager.getBalance(pair.tradeDenominationCurrency)
            val decimalPlacesVolume = pair.getVolumeCurrencyDecimalPlaces()
            val tradeVolumeCurrencyDisplayName = pair.getTradeVolumeCurrencyDisplay()
            val tradeDenominationCurrencyDisplayName =
                pair.getTradeDenominationCurrencyDisplay()
            // Used when the wallet has no entry for the volume currency or its pending trade
            // balance is not positive.
            var availableBalance = "0 $tradeVolumeCurrencyDisplayName"

            if (mVolumeBalanceUnit != null) {
                if (mVolumeBalanceUnit.pendingTradeBalance.toDouble() <= 0) {
                    availableBalance = "0 $tradeVolumeCurrencyDisplayName"
                } else {
                    // Rounded with both the pair's volume precision and its display precision,
                    // then written without exponent notation so it reads as a plain number.
                    availableBalance = DecimalUtils.roundForDisplay(
                        (mVolumeBalanceUnit.pendingTradeBalance),
                        decimalPlacesVolume,
                        pair.tradeCurrencyDisplayDecimalPlaces
                    ).toPlainString()
                    if (StringUtils.isEmpty(availableBalance)) {
                        availableBalance =
                            "0 $tradeVolumeCurrencyDisplayName"
                    } else {
                        availableBalance += " $tradeVolumeCurrencyDisplayName"
                    }
                }
            }

            // This part carries its own " | " separator so that plain concatenation at the end
            // yields a single line, such as "0 X |  0 Y" when both balances are empty.
            var mTotalBalance = " |  0 $tradeDenominationCurrencyDisplayName"
            if (mTotalBalanceUnit != null) {
                if (mTotalBalanceUnit.pendingTradeBalance.toDouble() <= 0) {
                    mTotalBalance = " |  0 $tradeDenominationCurrencyDisplayName"
                } else {
                    // Scaled to the denomination's decimal places first, then formatted to its
                    // display places.
                    mTotalBalance = DecimalUtils.setScale(
                        mTotalBalanceUnit.pendingTradeBalance,
                        pair.denominationCurrencyDecimalPlaces
                    ).toPlainString()
                    mTotalBalance = DecimalUtils.formatDisplay(
                        mTotalBalance,
                        pair.denominationCurrencyDisplayDecimalPlaces,
                        true
                    )
                    if (StringUtils.isEmpty(mTotalBalance)) {
                        mTotalBalance = " |  0 $tradeDenominationCurrencyDisplayName"
                    } else {
                        mTotalBalance = " | $mTotalBalance $tradeDenominationCurrencyDisplayName"
                    }
                }
            }

            val color = ContextCompatHelper.getColor(requireActivity(), R.color.pending_balance)
            val color1 = ContextCompatHelper.getColor(requireActivity(), R.color.themeColor)

            val mTotalBalanceL = getString(R.string.total_balance) + " "
            // The two parts are joined before spanning so that one span can cover both amounts.
            val toLongVolumeBalance: String = availableBalance + mTotalBalance

            val spannableString = SpannableString(mTotalBalanceL + toLongVolumeBalance)

            val foregroundColorSpan = ForegroundColorSpan(color)
            val foregroundColorSpan1 = ForegroundColorSpan(color1)

            // label in one colour, the balances after it in another
            spannableString.setSpan(foregroundColorSpan1, 0, mTotalBalanceL.length, 33)
            val startValue: Int = mTotalBalanceL.length
            // The second span starts where the label ends. For example, a 14-character label
            // followed by 20 characters of amounts colours 0–14 in the theme colour and 14–34 in
            // the pending colour.
            val endIndexA: Int = toLongVolumeBalance.length + startValue
            spannableString.setSpan(
                foregroundColorSpan,
                startValue,
                endIndexA,
                33
            )
            binding?.header?.balanceText?.text = spannableString

        } catch (e: Exception) {
            // Falls back to a zeroed header in red so that a formatting failure is visible instead
            // of leaving stale amounts.
            val mTotalBalance: String = TextConcat.concat(getString(R.string.total_balance), " 0 | 0")
            binding?.header?.balanceText?.text = mTotalBalance
            val color = ContextCompatHelper.getColor(requireActivity(), R.color.color_red)
            binding?.header?.balanceText?.setTextColor(color)
        }
    }

    /**
     * With true, the spinner starts. With false, it is turned off only when the value read from
     * the swipe view is true, and a missing view counts as false.
     */
    override fun showSwipeToRefresh(isState: Boolean) {
        try {
            if (isState) {
                binding?.swipeRefresh?.isRefreshing = true
            } else {
                val mIsViewAvailable = binding?.swipeRefresh
                val isRefreshing = mIsViewAvailable?.c ?: false
                if (isRefreshing) {
                    binding?.swipeRefresh?.isRefreshing = false
                }
            }

            // Once more than one order is listed, any pending refresh is considered done.
            if (refreshPending && orders.size > 1) {
                refreshPending = false
            }
        } catch (e: java.lang.Exception) {
            // Errors are logged and swallowed, because this is called from presenter callbacks.
            ErrorLogger.logError(e, logTag, "showSwipeToRefresh")
        }

    }

    /**
     * Handles the cancel dialog's two buttons. tv_show_all declines: it dismisses the dialog,
     * tracks "no" and forgets the order. tv_drop_order confirms: it dismisses the dialog and sends
     * the cancel request.
     */
    override fun onClick(v: View) {

        val key = v.id
        if (key == R.id.tv_show_all) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            if (selectedOrder != null) {
                AnalyticsTracker.trackTradeMyOrderCancelConfirm(
                    TradeManager.getInstance().selectedTradePair?.tradePairName,
                    selectedOrder?.tradeType,
                    selectedOrder?.orderType,
                    "no"
                )
            }
            selectedOrder = null
        } else if (v.id == R.id.tv_drop_order) {

            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }

            // Without a selected order the confirm does nothing. Without a presenter no request is
            // sent, but "yes" is still tracked.
            selectedOrder?.let {
                presenter?.let { ordersPresenter ->
                    val orderId = it.orderId.toString()
                    // The spinner is shown first, and each early-exit branch below turns it off
                    // again.
                    if (ordersPresenter.isViewAttached()) {
                        (ordersPresenter.mvpView as OrdersView).showSwipeToRefresh(true)
                    }
                    if (TradeManager.getInstance().selectedTradePair == null) {
                        if (ordersPresenter.isViewAttached()) {
                            (ordersPresenter.mvpView as OrdersView).showSwipeToRefresh(false)
                            (ordersPresenter.mvpView as OrdersView).showMessage("please select trade pair")
                        }
                    } else if (!NetworkUtils.isConnected()) {
                        if (ordersPresenter.isViewAttached()) {
                            (ordersPresenter.mvpView as OrdersView).showMessage("No Internet Connection")
                            (ordersPresenter.mvpView as OrdersView).showSwipeToRefresh(false)
                        }
                    } else {
                        // Runs the cancel request for this order id on the IO scheduler and
                        // delivers the result on the main thread to OrderResponseCallback. Adding
                        // the callback to the presenter's disposables ties its lifetime to theirs.
                        val disposables = ordersPresenter.disposables
                        CryptoSdkInit.initialize()
                        val request = OrderRequest(orderId, "Exchange", 1)
                        val single = RxObservable(request).subscribeOn(IoScheduler.DEFAULT)
                            .observeOn(MainThreadScheduler.get())
                        val callback = OrderResponseCallback(ordersPresenter)
                        single.subscribe(callback)
                        disposables.add(callback)
                    }
                }
                // Tracked whichever branch ran above. selectedOrder is kept after confirming,
                // unlike on decline.
                AnalyticsTracker.trackTradeMyOrderCancelConfirm(
                    TradeManager.getInstance().selectedTradePair?.tradePairName,
                    selectedOrder?.tradeType,
                    selectedOrder?.orderType,
                    "yes"
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaced by a new presenter in onViewCreated.
        presenter = OrdersPresenter(requireActivity())

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as fragments must; the binding is kept for
        // every later view update.
        binding = DataBindingUtil.inflate<FragmentMyOrderBinding>(
            inflater,
            R.layout.m_frament_my_order, container, false, null
        )
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so presenter callbacks and bus events reach this fragment only while
        // it is started.
        presenter?.attach(this)
        MessageBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        presenter?.detach()
        MessageBus.getDefault().unregister(this)
    }


    /**
     * Reacts to two bus message types: a trade pair change and a balance update. Both are ignored
     * once the fragment is detached from its activity.
     */
    @OnMessage
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.type == MessageType.TradePair.value) {
            // A null pair is ignored. Otherwise the header, the list and the balance are all
            // rebuilt for the new pair, and the current tab reloads from page 1.
            val newTradePair: TradePair? = messageEvent.data as TradePair?

            if (activity != null && this.isAdded) {
                if (newTradePair == null) {
                    return
                }
                binding?.header?.tradeEnabledView?.visibility = if (newTradePair.isEnable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                updateHeaderText()
                orders.clear()
                isLoaded = false
                onSwipeToRefresh()
                updateBalanceSummary()
            }
        } else if (messageEvent.type == MessageType.BalanceUpdate.value) {
            // Balances are queued on the presenter. isProcessingBalances lets only one drain run,
            // so events arriving during a drain are only queued.
            val balance = messageEvent.data as Balance?
            if (activity != null && this.isAdded) {
                val ordersPresenter = presenter
                if (ordersPresenter != null && balance != null) {
                    val queue = ordersPresenter.balanceQueue
                    queue.add(balance)
                    if (!ordersPresenter.isProcessingBalances) {
                        ordersPresenter.isProcessingBalances = true
                        if (queue == null) {
                            ordersPresenter.isProcessingBalances = false
                        } else {
                            val pair = TradeManager.getInstance().selectedTradePair
                            if (pair == null) {
                                // Without a selected pair no balance can match, so the flag is
                                // released.
                                ordersPresenter.isProcessingBalances = false
                                queue.c()
                            } else {
                                // the bound is read once before the first poll
                                var index = 0
                                val count = queue.q()
                                while (index < count) {
                                    // Only balances for one of the pair's two currencies rebuild
                                    // the header. For example, polled entries for the volume
                                    // currency, an unrelated currency and the denomination
                                    // currency cause two rebuilds.
                                    val queued = queue.poll() as Balance?
                                    if (queued != null && (queued.currencyCode
                                            .equals(pair.tradeVolumeCurrency)
                                                || queued.currencyCode.equals(pair.tradeDenominationCurrency))
                                        && ordersPresenter.isViewAttached()
                                    ) {
                                        (ordersPresenter.mvpView as OrdersView).updateBalanceSummary()
                                    }
                                    index++
                                }
                                // Released after the loop so that the next balance event can start
                                // a new drain.
                                ordersPresenter.isProcessingBalances = false
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates and attaches a fresh presenter for this view, replacing the one made in
        // onCreate.
        var mPresenter: OrdersPresenter<MyOrdersFragment> = OrdersPresenter(requireActivity())
        presenter = mPresenter
        presenter?.attach(this)
        binding?.header?.pendingTab?.setOnClickListener { view ->
            showPendingTab()
        }
        binding?.header?.completedTab?.setOnClickListener { view ->
            showCompletedTab()
        }

        binding?.loader?.visibility = View.GONE
        updateHeaderText()

        // The adapter shares the orders list, which is why showMyOrders and applyTabState mutate
        // it in place.
        adapter = ImageWidget(activity, orders)
        layoutManager = LinearLayoutManager(activity)
        binding?.ordersRecycler?.isNestedScrollingEnabled = false
        layoutManager?.h = false

        binding?.ordersRecycler?.layoutManager = layoutManager
        binding?.ordersRecycler?.adapter = adapter
        binding?.ordersRecycler?.setHasFixedSize(false)

    }

    /**
     * Asks the presenter for balances; failures are logged and swallowed.
     */
    fun callBalanceAPI() {
        try {
            presenter?.loadBalance()

        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(e, logTag, "callBalanceAPI")
        }

    }

    /**
     * Opens a bottom sheet with the settlement under "order_settlement". When a summary is
     * present, it also pushes an analytics event holding the pair, the trade type and the side. A
     * side of "bid" maps to "buy", and any other value maps to "sell".
     */
    override fun showOrderSettlement(orderSettlement: ReturnOrderSettlement) {
        val bottomSheetFragment = OrderSettlementSheet()
        val args = Bundle()
        args.putSerializable("order_settlement", orderSettlement)
        bottomSheetFragment.arguments = args
        bottomSheetFragment.show(childFragmentManager, "Custom Bottom Sheet")
        if (orderSettlement.orderSummary != null) {
            val pairName: String = TradeManager.getInstance().selectedTradePair.tradePairName
            val tradeType: String? = orderSettlement.orderSummary!!.type
            val ss = if (orderSettlement.orderSummary!!.side.contentEquals("bid")
            ) "buy"
            else "sell"
            val tradeEvent: MutableMap<String, String?> =
                MapFactory.of("pair", pairName, "trade-type", tradeType)
            tradeEvent["type"] = ss
            val data = RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value,
                "trade-my-order-summary", tradeEvent)
            AnalyticsTracker.pushEvent(data)
        }
    }

    /**
     * Loads balances 500 ms after the fragment becomes visible to the user, but only if it is
     * still visible by then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            Handler().postDelayed({
                if (isVisible) {

                    callBalanceAPI()
                }
            }, 500)
        }
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Consumes a shared one-shot flag, so a message flagged to mean "no data" also shows the
        // empty view.
        if (SharedTextHolder.emptyStatePending) {
            SharedTextHolder.emptyStatePending = false
            showEmptyState()
        }
        isLoaded = true
    }

    /**
     * Common tab switch. The first three styling values go to the pending tab and the last three
     * to the completed tab. The active tab is disabled so it cannot be tapped again, and its
     * indicator is shown. The list is then cleared and reloaded from page 1 with the new filter.
     */
    fun applyTabState(
        status: String,
        tabEnabled: Boolean,
        completedVisibility: Int,
        completedTextColor: Int,
        orderTypeEnabled: Boolean,
        orderTypeVisibility: Int,
        orderTypeTextColor: Int
    ) {
        filterStatus = status
        refreshPending = false

        if (status.equals("pending", ignoreCase = true)) {
            // Only the pending tab shows the balance header, so only it reloads balances.
            callBalanceAPI()
        }
        binding?.header?.pendingTab?.isEnabled = tabEnabled
        binding?.header?.pendingIndicator?.setVisibility(completedVisibility)
        binding?.header?.pendingTabText?.setTextColor(completedTextColor)
        binding?.header?.completedTab?.isEnabled = orderTypeEnabled
        binding?.header?.completedIndicator?.setVisibility(orderTypeVisibility)
        binding?.header?.completedTabText?.setTextColor(orderTypeTextColor)
        orders?.clear()
        adapter?.notifyDataSetChanged()
        pageNumber = 1
        presenter?.loadOrders(pageNumber, filterStatus)
    }

    /**
     * Hides the balance header and makes completed the active tab. The amount title is changed
     * only when a pair is selected.
     */
    fun showCompletedTab() {
        val pair = TradeManager.getInstance().selectedTradePair
        binding?.header?.balanceText?.visibility = View.GONE
        applyTabState(
            status = "completed",
            tabEnabled = true,
            completedVisibility = View.GONE,
            completedTextColor = ContextCompatHelper.getColor(
                requireActivity(),
                R.color.enabled_tab
            ),
            orderTypeEnabled = false,
            orderTypeVisibility = View.VISIBLE,
            orderTypeTextColor = ContextCompatHelper.getColor(
                requireActivity(),
                R.color.disabled_tab
            ))

        if (pair != null) binding?.amountTitle?.text = getResources().getString(R.string.completed_trades, pair.tradeVolumeCurrencyDisplay)
    }

    /**
     * Resets paging and reruns the current tab's switch, which clears the list and requests page
     * 1.
     */
    fun onSwipeToRefresh() {
        try {
            pageNumber = 1
            refreshPending = false
            hasMorePages = false
            if (filterStatus.equals("pending", ignoreCase = true)) {
                showPendingTab()
            } else {
                showCompletedTab()
            }
        } catch (v: Exception) {
            ErrorLogger.logError(v, logTag, "onSwipeToRefresh")
        }
    }


    /**
     * Shows the balance header and makes pending the active tab. The amount title is changed only
     * when a pair is selected.
     */
    fun showPendingTab() {
        val pair = TradeManager.getInstance().selectedTradePair
        binding?.header?.balanceText?.visibility = View.VISIBLE
        applyTabState(
            status = "pending",
            tabEnabled = false,
            completedVisibility = View.VISIBLE,
            completedTextColor = ContextCompatHelper.getColor(
                requireActivity(),
                R.color.disabled_tab
            ),
            orderTypeEnabled = true,
            orderTypeVisibility = View.GONE,
            orderTypeTextColor = ContextCompatHelper.getColor(
                requireActivity(),
                R.color.enabled_tab
            )
        )

        if (pair != null) binding?.amountTitle?.text = getResources().getString(R.string.trade_pending, pair.tradeVolumeCurrencyDisplay)
    }

    /**
     * Fills the column titles and the trade-enabled badge from the selected pair. With no pair,
     * the header is left unchanged.
     */
    fun updateHeaderText() {
        var pair: TradePair? = TradeManager.getInstance().selectedTradePair

        if (pair != null) {
            binding?.amountTitle?.text = getResources().getString(R.string.trade_pending, pair.tradeVolumeCurrencyDisplay)


            binding?.priceTitle?.text = getResources().getString(R.string.current_price,
                pair.tradeDenominationCurrencyDisplay)

            binding?.totalTitle?.text = getString(R.string.pending_order_conf, pair.tradeDenominationCurrencyDisplay)

            if (pair.isEnable) {
                binding?.header?.tradeEnabledView?.visibility = View.VISIBLE
            } else {
                binding?.header?.tradeEnabledView?.visibility = View.GONE
            }
        }
    }
}
