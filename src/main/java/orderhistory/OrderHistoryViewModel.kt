package orderhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.exchange.models.MyOrder
import ralrevik.application.ui.main.ui.orders.models.OrderHistory
import ralrevik.application.utils.EventLiveData

/**
 * The user's orders of every pair (GET api/v1/exchange/orders), newest first, as order history rows;
 * a tap on one sends [Event.OpenOrderSummary] through [events].
 */
class OrderHistoryViewModel : ViewModel() {

    sealed class Event {
        class OpenOrderSummary(val order: OrderHistory) : Event()
    }

    val events = EventLiveData<Event>()

    private val _orders = MutableLiveData<List<OrderHistory>>()
    val orders: LiveData<List<OrderHistory>> = _orders

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    fun load() {
        viewModelScope.launch {
            val rows = try {
                withContext(Dispatchers.IO) {
                    gson.fromJson<NewApiServerResponse<List<MyOrder>>>(CryptoSdkInit.get("api/v1/exchange/orders"), ordersType)
                }.data.orEmpty().map { it.toOrderHistory() }
            } catch (e: Exception) {
                _error.value = e
                return@launch
            }
            _error.value = null
            _orders.value = rows
        }
    }

    fun openOrder(order: OrderHistory) {
        events.value = Event.OpenOrderSummary(order)
    }

    private fun MyOrder.toOrderHistory() = OrderHistory(
        orderId = orderId.toLongOrNull() ?: 0,
        source = "exchange",
        fromCurrency = tradePair.substringBefore("-"),
        toCurrency = tradePair.substringAfter("-", ""),
        side = tradeType ?: "",
        orderType = orderType ?: "",
        price = price,
        quantity = volume,
        filledQuantity = filledVolume,
        status = status,
        orderDate = time,
    )

    private companion object {
        val gson = Gson()
        val ordersType = object : TypeToken<NewApiServerResponse<List<MyOrder>>>() {}.type
    }
}
