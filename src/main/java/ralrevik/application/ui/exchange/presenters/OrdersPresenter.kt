package ralrevik.application.ui.exchange.presenters

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import flags.SharedTextHolder
import io.reactivex.disposables.CompositeDisposable
import ralrevik.application.data.managers.WalletBalanceManager
import ralrevik.application.data.models.wallet.Balance
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.data.remote.apimanager.responses.exchange.ReturnOrderSettlement
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.exchange.models.MyOrder
import mainthread.MainThreadScheduler
import schedulers.IoScheduler
import reactive.RxObservable
import views.OrdersView
import java.util.concurrent.ConcurrentLinkedQueue

/** Balance updates waiting to be applied to the orders screen's summary ([c] clears it, [q] is its size). */
class BalanceQueue : ConcurrentLinkedQueue<Balance>() {
    fun c() = clear()

    fun q(): Int = size
}

/**
 * Loads the selected pair's orders, the wallet balances and an order's settlement for the attached
 * [OrdersView] (MyOrdersFragment): each call runs on the io scheduler and reaches the view on the
 * main thread, and nothing reaches a detached view. A failed orders page sets
 * SharedTextHolder.emptyStatePending, so the view shows its empty state with the message.
 */
class OrdersPresenter<V : OrdersView>(context: Context) {

    private val appContext: Context = context.applicationContext

    var mvpView: V? = null
        private set

    val disposables = CompositeDisposable()

    val balanceQueue = BalanceQueue()

    @Volatile
    var isProcessingBalances = false

    /** The status ("pending" or "completed") of the page last asked for. */
    var lastStatus: String = "pending"
        private set

    fun attach(view: V) {
        mvpView = view
    }

    fun detach() {
        disposables.clear()
        mvpView = null
    }

    fun isViewAttached(): Boolean = mvpView != null

    /** Page [page] (from 1, 20 orders a page) of the selected pair's orders of [status]. */
    fun loadOrders(page: Int, status: String) {
        val pair = TradeManager.getInstance().selectedTradePair ?: return
        lastStatus = status
        mvpView?.showSwipeToRefresh(true)
        disposables.add(
            RxObservable {
                val body = CryptoSdkInit.get(
                    "api/v1/exchange/orders",
                    mapOf("pair" to pair.tradePairName, "status" to status, "page" to page, "pageSize" to PAGE_SIZE)
                )
                gson.fromJson<NewApiServerResponse<List<MyOrder>>>(body, ordersType)
            }.subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    val view = mvpView ?: return@subscribe
                    view.showSwipeToRefresh(false)
                    if (reply.statusCode == ApiStatus.Success.value) {
                        view.showMyOrders(reply)
                    } else {
                        SharedTextHolder.emptyStatePending = true
                        view.showMessage(reply.statusDescription)
                    }
                }, { error ->
                    val view = mvpView ?: return@subscribe
                    view.showSwipeToRefresh(false)
                    SharedTextHolder.emptyStatePending = true
                    view.showMessage(error.message ?: "Orders could not be loaded")
                })
        )
    }

    /** The wallet balances of every coin; the view's balance line follows them. */
    fun loadBalance() {
        disposables.add(
            RxObservable {
                val body = CryptoSdkInit.get("api/v1/wallet/balances")
                gson.fromJson<NewApiServerResponse<List<Balance>>>(body, balancesType)
            }.subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    reply.data?.let { WalletBalanceManager.updateBalances(it) }
                    mvpView?.updateBalanceSummary()
                }, { error ->
                    mvpView?.showMessage(error.message ?: "Balances could not be loaded")
                })
        )
    }

    /** The settlement (summary and fills) of [order]. */
    fun loadOrderSettlement(order: MyOrder) {
        disposables.add(
            RxObservable {
                val body = CryptoSdkInit.get("api/v1/exchange/orders/${order.orderId}/settlement")
                gson.fromJson<NewApiServerResponse<ReturnOrderSettlement>>(body, settlementType)
            }.subscribeOn(IoScheduler.DEFAULT).observeOn(MainThreadScheduler.get())
                .subscribe({ reply ->
                    val settlement = reply.data
                    if (settlement != null) mvpView?.showOrderSettlement(settlement)
                    else mvpView?.showMessage(reply.statusDescription)
                }, { error ->
                    mvpView?.showMessage(error.message ?: "The order could not be loaded")
                })
        )
    }

    companion object {
        const val PAGE_SIZE = 20
        private val gson = Gson()
        private val ordersType = object : TypeToken<NewApiServerResponse<List<MyOrder>>>() {}.type
        private val balancesType = object : TypeToken<NewApiServerResponse<List<Balance>>>() {}.type
        private val settlementType = object : TypeToken<NewApiServerResponse<ReturnOrderSettlement>>() {}.type
    }
}
