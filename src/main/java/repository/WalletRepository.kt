package repository

import app.core.ApiResult
import app.ui.screen.FPair
import app.ui.screen.FWallet
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralrevik.core.feature.future.enums.FEWalletTransactionType
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import ui.callbacks.ApiClient

/**
 * The futures wallet, from the futures API with the user's token ([apiClient]'s authenticated
 * client): `GET api/v1/futures/wallet`, `POST .../wallet/transfer`, `GET .../wallet/history` and
 * `POST api/v1/futures/statement`. Each call gives the reply's data, or a Failure with the server's
 * message (a network error's message when there was no reply).
 */
class WalletRepository(private val apiClient: ApiClient) {

    private val lastWallet = kotlinx.coroutines.flow.MutableStateFlow<FWallet?>(null)

    /** The futures wallet as last loaded by [getFUWallet] or [getQTWallet] (null before the first load). */
    val futuresWallet: kotlinx.coroutines.flow.StateFlow<FWallet?> get() = lastWallet

    /** Loads the futures wallet for [type]'s request and keeps it in [futuresWallet]. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getFUWallet(type: common.ExchangeType): ApiResult<String, FWallet> =
        getWallet().also { if (it is ApiResult.Success) lastWallet.value = it.data }

    /**
     * The spot (quick trade) USDT the user could move into futures: loaded again when [isOveride]
     * or when nothing is loaded yet, else the last loaded figure.
     */
    suspend fun getQTWallet(isOveride: Boolean): ApiResult<String, Double> {
        val known = lastWallet.value
        if (!isOveride && known != null) return ApiResult.Success(known.spotBalance)
        return when (val result = getFUWallet(common.ExchangeType.USER_INPUT)) {
            is ApiResult.Success -> ApiResult.Success(result.data.spotBalance)
            is ApiResult.Failure -> result
            is ApiResult.Error -> result
        }
    }

    suspend fun getWallet(): ApiResult<String, FWallet> = call({ get("api/v1/futures/wallet") }) { parseWallet(it) }

    suspend fun transfer(type: FEWalletTransactionType, amount: Double): ApiResult<String, FWallet> = call({
        post("api/v1/futures/wallet/transfer", JsonObject().apply {
            addProperty("type", type.wire)
            addProperty("amount", amount)
        })
    }) { parseWallet(it) }

    /** One page of the transfer history, newest first. */
    suspend fun fetchPage(page: Int, size: Int): ApiResult<String, List<FPair>> =
        call({ get("api/v1/futures/wallet/history?page=$page&size=$size") }) { data ->
            data.getAsJsonArray("history")?.map { it.asJsonObject }.orEmpty().map {
                FPair(
                    id = it.get("id").asString,
                    type = FEWalletTransactionType.fromWire(it.get("type")?.asString),
                    amount = it.get("amount").asDouble,
                    coin = it.get("coin")?.asString.orEmpty(),
                    time = it.get("time").asLong,
                )
            }
        }

    /** Asks for the statement of [startDate]..[endDate] (epoch ms) by e-mail; gives the server's confirmation. */
    suspend fun requestStatement(startDate: Long, endDate: Long): ApiResult<String, String> = call({
        post("api/v1/futures/statement", JsonObject().apply {
            addProperty("startDate", startDate)
            addProperty("endDate", endDate)
        })
    }) { it.get("message")?.asString.orEmpty() }

    private suspend fun get(path: String): HttpResponse = apiClient.authenticatedClient().get(apiClient.baseUrl + path)

    private suspend fun post(path: String, body: JsonObject): HttpResponse =
        apiClient.authenticatedClient().post(apiClient.baseUrl + path) {
            contentType(ContentType.Application.Json)
            setBody(body.toString())
        }

    private suspend fun <T> call(send: suspend () -> HttpResponse, parse: (JsonObject) -> T): ApiResult<String, T> {
        val response = try {
            send()
        } catch (e: io.ktor.client.plugins.ResponseException) {
            e.response
        } catch (e: Exception) {
            return ApiResult.Failure(e.message, e.message)
        }
        val json = runCatching { JsonParser.parseString(response.bodyAsText()).asJsonObject }.getOrNull()
        val data = json?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        return if (response.status.value in 200..299 && data != null) {
            ApiResult.Success(parse(data))
        } else {
            val message = json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "HTTP ${response.status.value}"
            ApiResult.Failure(message, message)
        }
    }

    private fun parseWallet(json: JsonObject): FWallet {
        fun num(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asDouble ?: 0.0
        return FWallet(
            coin = json.get("coin")?.asString ?: "USDT",
            balance = num("balance"),
            availableBalance = num("availableBalance"),
            positionMargin = num("positionMargin"),
            unrealizedPnl = num("unrealizedPnl"),
            equity = num("equity"),
            spotBalance = num("spotBalance"),
            maxTransfer = num("maxTransfer"),
        )
    }
}
