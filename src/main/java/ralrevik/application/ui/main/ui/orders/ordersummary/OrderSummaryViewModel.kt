package ralrevik.application.ui.main.ui.orders.ordersummary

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
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.main.ui.orders.models.OrderSummary
import ralrevik.application.ui.main.ui.orders.models.OrdersTradeHistory

/** Loads one order's trades (GET api/v1/exchange/orders/{id}/trades) for the order summary's trades page. */
class OrderSummaryViewModel : ViewModel() {

    sealed class State {
        object Loading : State()
        class Error(val code: Int, val message: String) : State()
        /** A summary that loaded; [data] is the summary. */
        sealed class Success(val data: OrderSummary) : State()
        class Loaded(val summary: OrderSummary) : Success(summary)
    }

    /** What a cancel request ended in: an error's message, or the reply's status code. */
    sealed class Event {
        class Error(val message: String) : Event()
        class Cancelled(val code: Int) : Event()
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    fun load(orderId: Long) {
        _state.value = State.Loading
        viewModelScope.launch {
            _state.value = try {
                val reply: NewApiServerResponse<List<OrdersTradeHistory>> = withContext(Dispatchers.IO) {
                    gson.fromJson(CryptoSdkInit.get("api/v1/exchange/orders/$orderId/trades"), tradesType)
                }
                if (reply.statusCode == ApiStatus.Success.value) State.Loaded(OrderSummary(reply.data.orEmpty()))
                else State.Error(reply.statusCode, reply.statusDescription.ifEmpty { "The trades could not be loaded" })
            } catch (e: Exception) {
                State.Error(0, e.message ?: "The trades could not be loaded")
            }
        }
    }

    private companion object {
        val gson = Gson()
        val tradesType = object : TypeToken<NewApiServerResponse<List<OrdersTradeHistory>>>() {}.type
    }
}
