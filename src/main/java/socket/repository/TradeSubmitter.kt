/*
 * Contract to submit an order request, expose a mutable state flow, and reset.
 */
package socket.repository

import kotlinx.coroutines.flow.MutableStateFlow as v_2
import order.OrderCommand

interface TradeSubmitter {
    suspend fun submit(request: OrderCommand.OrderRequest): Any?
    fun getState(): v_2<*>
    fun reset()
}
