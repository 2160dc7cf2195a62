package orderdetail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.OrderDetail
import pairs.PairInfo

/**
 * The futures order detail: [state] holds the order that was asked for through [repository]
 * (loading, the order with its pair, or the failure's message).
 */
class OrderDetailViewModel(val repository: OrderDetailRepository) : ViewModel() {

    /** What the order detail shows. */
    data class OrderDetailState(
        val isLoading: Boolean = false,
        val order: OrderDetail? = null,
        val pairInfo: PairInfo? = null,
        val error: String? = null,
    )

    private val _state = MutableStateFlow(OrderDetailState())

    val state: StateFlow<OrderDetailState> = _state.asStateFlow()

    internal fun update(value: OrderDetailState) {
        _state.value = value
    }
}
