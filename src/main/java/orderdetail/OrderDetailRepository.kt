package orderdetail

import app.core.ApiResult
import com.google.gson.JsonParser
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.OrderDetail
import ui.callbacks.ApiClient

/** One futures order's detail from the futures API (`GET api/v1/futures/orders/{orderId}`, with the user's token). */
class OrderDetailRepository(private val apiClient: ApiClient) {

    /** Emits the order [orderId] once: its detail, or the failure with the server's message. */
    fun getOrderDetail(orderId: String): Flow<ApiResult<String, OrderDetail>> = flow {
        val result = try {
            val response = apiClient.authenticatedClient().get(apiClient.baseUrl + "api/v1/futures/orders/" + orderId)
            val json = JsonParser.parseString(response.bodyAsText()).asJsonObject
            val data = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            if (response.status.value in 200..299 && data != null) {
                ApiResult.Success(
                    OrderDetail(
                        orderId = data.get("orderId").asString, pair = data.get("pair").asString,
                        side = data.get("side").asString, type = data.get("type").asString,
                        price = data.get("price").asDouble, quantity = data.get("quantity").asDouble,
                        filledQuantity = data.get("filledQuantity").asDouble, status = data.get("status").asString,
                        time = data.get("time").asLong,
                    )
                )
            } else {
                val message = json.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "HTTP ${response.status.value}"
                ApiResult.Failure(message, message)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: e.toString()
            ApiResult.Failure(message, message)
        }
        emit(result)
    }
}
