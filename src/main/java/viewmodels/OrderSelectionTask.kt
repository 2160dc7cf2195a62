package viewmodels

import kotlinx.coroutines.CoroutineScope
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import kotlin.coroutines.Continuation

/** The coroutine step of an order click: [order] becomes [viewModel]'s selected order. */
class OrderSelectionTask(
    private val viewModel: OrdersViewModel,
    private val order: OrderHistory,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedOrder.postValue(order)
    }
}
