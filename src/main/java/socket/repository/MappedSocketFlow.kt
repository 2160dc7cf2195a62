/*
 * Turns a stream of raw socket messages into SocketState values and emits one for each message.
 * Idle and ping messages become Empty. Order batches become Data holding OrderItems keyed by pair,
 * with missing strings set to empty and numbers set through the zero or false defaults. Each
 * collection of this flow collects the upstream again.
 */
package socket.repository

import app.core.toBooleanOrFalse
import app.core.toDoubleOrZero
import app.core.toIntOrZero
import states.OrderItem
import states.SocketState
import messages.SocketMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSocketFlow(
    private val upstream: Flow<SocketMessage>,
    private val mapper: OrderResponseMapper,
) : Flow<SocketState> {
    override suspend fun collect(collector: FlowCollector<SocketState>) {
        upstream.collect { message ->
            val state = when (message) {
                SocketMessage.Idle, is SocketMessage.Ping -> {
                    SocketState.Empty
                }
                is SocketMessage.Orders -> {
                    // Because the map is keyed by pair, only the later of two orders with the same
                    // pair survives, and two orders without a pair clash under the empty key.
                    val socketOrderItems = buildMap {
                        // A null order list yields Data with an empty map.
                        message.orders?.forEach { order ->
                            put(order.pair ?: "", OrderItem(
                                order.pair ?: "",
                                order.orderId ?: "",
                                order.isMaker.toBooleanOrFalse(),
                                order.status ?: "",
                                order.price.toDoubleOrZero(),
                                order.quantity.toDoubleOrZero(),
                                order.fee.toDoubleOrZero(),
                                order.leverage.toIntOrZero(),
                                order.margin.toDoubleOrZero(),
                                order.pnl.toDoubleOrZero(),
                                order.liquidation.toDoubleOrZero(),
                            ))
                        }
                    }

                    SocketState.Data(socketOrderItems)
                }
            }

            collector.emit(state)
        }
    }
}
