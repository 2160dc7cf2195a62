/*
 * Fetches the futures account's transactions, orders and trades one page at a time over an
 * authenticated Ktor client, parsing each response with Gson, and posts a statement request. Every
 * request goes through call. It turns a thrown response exception into its response and any other
 * exception into a Failure. A response becomes a Success only when the status is 2xx and the body
 * holds a data object that parses. Transaction queries read the shared filters state unless a
 * Filters value is passed in, and requestStatement also emits its outcome on the message flow.
 */
package feature.future.transactions

import app.core.ApiResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ke.OrderData
import ke.TradeData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import model.MessageType
import model.TransactionData
import model.TransactionMessage
import range.DateRangeOption
import ui.callbacks.ApiClient
import java.net.URLEncoder

/**
 * The futures account's history from the futures API with the user's token: transactions (with
 * the [filters] applied), orders and trades, page by page, and the statement request. Messages for
 * the user (a failed page, a statement's outcome) go out on [messageFlow].
 */
class TransactionRepository(private val apiClient: ApiClient) {

    /** The transaction filters the list applies: types, statuses and the time range (epoch ms) with the option it was picked as. */
    data class Filters(
        val types: Set<String> = emptySet(),
        val statuses: Set<String> = emptySet(),
        val from: Long? = null,
        val to: Long? = null,
        val rangeOption: DateRangeOption = DateRangeOption.Custom,
    ) {
        /**
         * isEmpty ignores rangeOption, so filters with only an option set and no dates still count
         * as empty.
         */
        val isEmpty: Boolean get() = types.isEmpty() && statuses.isEmpty() && from == null && to == null
    }

    /**
     * Shared filter state: the view model updates it and fetchTransactions reads its current value
     * as the default, so a change applies from the next page load.
     */
    val filters = MutableStateFlow(Filters())

    /**
     * Up to 8 messages buffer for slow collectors, so emit never suspends, and past 8 the oldest
     * is dropped. With no replay, a message emitted while nobody collects is lost.
     */
    private val messages = MutableSharedFlow<TransactionMessage>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun messageFlow(): Flow<TransactionMessage> = messages.asSharedFlow()

    suspend fun post(message: TransactionMessage) = messages.emit(message)

    /**
     * Query example: page 2, size 20, types {TRADE} and from 1000 gives
     * page=2&size=20&type=TRADE&from=1000. Several types are joined with commas, and the encoder
     * turns each comma into %2C; the numbers are not encoded.
     */
    suspend fun fetchTransactions(page: Int, size: Int, filters: Filters = this.filters.value): ApiResult<String, List<TransactionData>> {
        val query = buildString {
            append("page=$page&size=$size")
            if (filters.types.isNotEmpty()) append("&type=" + encode(filters.types.joinToString(",")))
            if (filters.statuses.isNotEmpty()) append("&status=" + encode(filters.statuses.joinToString(",")))
            filters.from?.let { append("&from=$it") }
            filters.to?.let { append("&to=$it") }
        }
        return call({ get("api/v1/futures/transactions?$query") }) { data ->
            data.getAsJsonArray("transactions").map { it.asJsonObject }.map {
                TransactionData(
                    id = it.get("id").asString, type = it.get("type").asString, status = it.get("status").asString,
                    coin = it.get("coin").asString, amount = it.get("amount").asDouble,
                    pair = it.get("pair")?.takeUnless { p -> p.isJsonNull }?.asString.orEmpty(), time = it.get("time").asLong,
                )
            }
        }
    }

    /**
     * Orders and trades take no filters; they page through call the same way transactions do.
     */
    suspend fun fetchOrders(page: Int, size: Int): ApiResult<String, List<OrderData>> =
        call({ get("api/v1/futures/orders?page=$page&size=$size") }) { data ->
            data.getAsJsonArray("orders").map { it.asJsonObject }.map {
                OrderData(
                    orderId = it.get("orderId").asString, pair = it.get("pair").asString, side = it.get("side").asString,
                    type = it.get("type").asString, price = it.get("price").asDouble, quantity = it.get("quantity").asDouble,
                    filledQuantity = it.get("filledQuantity").asDouble, status = it.get("status").asString, time = it.get("time").asLong,
                )
            }
        }

    suspend fun fetchTrades(page: Int, size: Int): ApiResult<String, List<TradeData>> =
        call({ get("api/v1/futures/trades?page=$page&size=$size") }) { data ->
            data.getAsJsonArray("trades").map { it.asJsonObject }.map {
                TradeData(
                    tradeId = it.get("tradeId").asString, orderId = it.get("orderId").asString, pair = it.get("pair").asString,
                    side = it.get("side").asString, price = it.get("price").asDouble, quantity = it.get("quantity").asDouble,
                    time = it.get("time").asLong,
                )
            }
        }

    /** Asks for the statement of [startDate]..[endDate] by e-mail and reports the outcome on [messageFlow]. */
    suspend fun requestStatement(startDate: Long, endDate: Long): ApiResult<String, String> {
        // The POST body is a JSON object holding startDate and endDate as numbers. The success
        // value is the data object's message, or an empty string when it is absent.
        val result = call({
            apiClient.authenticatedClient().post(apiClient.baseUrl + "api/v1/futures/statement") {
                contentType(ContentType.Application.Json)
                setBody(JsonObject().apply { addProperty("startDate", startDate); addProperty("endDate", endDate) }.toString())
            }
        }) { it.get("message")?.asString.orEmpty() }
        // The outcome is posted as a message and then the same result is returned, so both the
        // message flow and the caller see it.
        when (result) {
            is ApiResult.Success -> post(TransactionMessage("Statement requested", result.data, MessageType.SUCCESS))
            is ApiResult.Failure -> post(TransactionMessage("Statement not sent", result.message, MessageType.ERROR))
            is ApiResult.Error -> post(TransactionMessage("Statement not sent", result.message, MessageType.ERROR))
        }
        return result
    }

    /**
     * Form-style encoding: spaces become + and commas become %2C.
     */
    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private suspend fun get(path: String): HttpResponse = apiClient.authenticatedClient().get(apiClient.baseUrl + path)

    /**
     * A ResponseException still carries its response, so a non-2xx status the client throws on is
     * read like any other response, message field included.
     */
    private suspend fun <T> call(send: suspend () -> HttpResponse, parse: (JsonObject) -> T): ApiResult<String, T> {
        val response = try {
            send()
        } catch (e: io.ktor.client.plugins.ResponseException) {
            e.response
        } catch (e: Exception) {
            // A network or other failure returns at once, with the exception's message, possibly
            // null, as both fields.
            return ApiResult.Failure(e.message, e.message)
        }
        // A body that is not a JSON object leaves json null, so the failure message falls back to
        // the status, for example HTTP 502.
        val json = runCatching { JsonParser.parseString(response.bodyAsText()).asJsonObject }.getOrNull()
        val data = json?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        // A 2xx response without a data object is still a Failure.
        return if (response.status.value in 200..299 && data != null) {
            runCatching { ApiResult.Success(parse(data)) }.getOrElse { ApiResult.Failure(it.message, it.message) }
        } else {
            val message = json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "HTTP ${response.status.value}"
            ApiResult.Failure(message, message)
        }
    }
}
