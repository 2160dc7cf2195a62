package repository

import app.core.ApiResult
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ui.callbacks.ApiClient

/** One futures order of the user, as the server reports it. */
data class FutureOrder(
    val orderId: String,
    val pair: String,
    val side: String,
    val type: String,
    val price: Double,
    val quantity: Double,
    val filledQuantity: Double,
    val status: String,
    val time: Long,
)

/**
 * The user's futures orders (`api/v1/futures/order`, `api/v1/futures/orders`): places an order and
 * keeps the open orders ([openOrders]: not filled yet) and the rest ([orderHistory]) of the last load.
 */
class OrderRepository(private val apiClient: ApiClient) {

    private val open = MutableStateFlow<List<FutureOrder>>(emptyList())
    private val history = MutableStateFlow<List<FutureOrder>>(emptyList())

    val openOrders: StateFlow<List<FutureOrder>> get() = open
    val orderHistory: StateFlow<List<FutureOrder>> get() = history

    /**
     * Places an order: [side] BUY or SELL, [type] MARKET or LIMIT ([price] for a limit order);
     * [reduceOnly] for an order that only closes (part of) the open position of the pair.
     */
    suspend fun placeOrder(
        pair: String,
        side: String,
        type: String,
        quantity: Double,
        price: Double?,
        leverage: Int,
        reduceOnly: Boolean = false,
    ): ApiResult<String, FutureOrder> = apiClient.futuresCall("POST", "api/v1/futures/order", JsonObject().apply {
        addProperty("pair", pair)
        addProperty("side", side)
        addProperty("type", type)
        addProperty("quantity", quantity)
        price?.let { addProperty("price", it) }
        addProperty("leverage", leverage)
        if (reduceOnly) addProperty("reduceOnly", true)
    }) { parse(it) }

    /** Loads the open orders. */
    suspend fun getOrders(): ApiResult<String, List<FutureOrder>> = load().also { result ->
        if (result is ApiResult.Success) open.value = result.data.filter { it.status == "NEW" || it.status == "PARTIALLY_FILLED" }
    }

    /** Loads the filled and cancelled orders. */
    suspend fun getOrderHistory(): ApiResult<String, List<FutureOrder>> = load().also { result ->
        if (result is ApiResult.Success) history.value = result.data.filter { it.status != "NEW" && it.status != "PARTIALLY_FILLED" }
    }

    private suspend fun load() = apiClient.futuresCall("GET", "api/v1/futures/orders?page=1&size=50") { data ->
        data.getAsJsonArray("orders")?.map { parse(it.asJsonObject) }.orEmpty()
    }

    private fun parse(json: JsonObject) = FutureOrder(
        orderId = json.text("orderId"),
        pair = json.text("pair"),
        side = json.text("side"),
        type = json.text("type"),
        price = json.num("price"),
        quantity = json.num("quantity"),
        filledQuantity = json.num("filledQuantity"),
        status = json.text("status"),
        time = json.get("time")?.asLong ?: 0L,
    )
}
