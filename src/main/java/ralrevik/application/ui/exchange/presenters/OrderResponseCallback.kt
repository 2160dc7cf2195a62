package ralrevik.application.ui.exchange.presenters

import io.reactivex.observers.DisposableSingleObserver
import org.greenrobot.eventbus.EventBus
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.exchange.models.MyOrder

/**
 * The result of an order cancel (OrderRequest) for [presenter]'s view: on success the view says so,
 * the order-cancelled event goes out on the bus, and the open orders and balances load again (the
 * order leaves the list); otherwise the server's message is shown.
 */
class OrderResponseCallback(private val presenter: OrdersPresenter<*>) : DisposableSingleObserver<NewApiServerResponse<MyOrder>>() {

    override fun onSuccess(reply: NewApiServerResponse<MyOrder>) {
        val view = presenter.mvpView ?: return
        view.showSwipeToRefresh(false)
        if (reply.statusCode == ApiStatus.Success.value) {
            EventBus.getDefault().post(MessageEvent(MessageType.EventForOrderCancelSuccess.value, reply.data))
            view.showMessage(reply.statusDescription.ifBlank { "Order cancelled" })
            presenter.loadOrders(1, presenter.lastStatus)
            presenter.loadBalance()
        } else {
            view.showMessage(reply.statusDescription.ifBlank { "The order could not be cancelled" })
        }
    }

    override fun onError(e: Throwable) {
        val view = presenter.mvpView ?: return
        view.showSwipeToRefresh(false)
        view.showMessage(e.message ?: "The order could not be cancelled")
    }
}
