package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import ralrevik.application.ui.main.ui.orders.models.OrderHistory

/** The order history's view model: the order the user picked ([selectedOrder]) and the last error ([error]). */
class OrdersViewModel : ViewModel() {
    val selectedOrder = MutableLiveData<OrderHistory?>()
    val error = MutableLiveData<String?>()

    /** A failed step of this model's coroutines shows its message instead of crashing the screen. */
    val errorHandler = CoroutineExceptionHandler { _, throwable ->
        error.postValue(throwable.message ?: throwable.toString())
    }
}
