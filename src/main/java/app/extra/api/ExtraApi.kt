package app.extra.api

import B3.ApiFailure
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import ui.callbacks.ApiClient
import ui.callbacks.FocusCallbackLambda

/**
 * The exchange's "extra" API, with the signed-in user's bearer token: the user's trade fee rates on a
 * pair (GET api/v1/extra/trade-fee?pair=), whether the user's Brave wallet is connected
 * (GET api/v1/extra/brave/connected) and the coach marks the app shows (GET api/v1/extra/coach-marks).
 * Each call answers the server's [Reply] or the [CallResult.Failure] that stopped it.
 */
class ExtraApi(private val apiClient: ApiClient) {

    /** A call's result: the server's reply, or the failure (no reply, an error status or an unreadable body). */
    sealed interface CallResult<out E, out S> {
        data class Success<out S>(val data: S) : CallResult<Nothing, S>

        data class Failure<out E>(val error: E) : CallResult<E, Nothing>
    }

    /** A reply: its status [code], the [body] (null when the server sent none) and the server's [error] text. */
    data class Reply<T>(val code: Int, val body: T?, val error: String?)

    /** Maker and taker fee rates, in percent of a trade's value. */
    @Serializable
    data class TradeFeeDto(val makerFee: Double? = null, val takerFee: Double? = null)

    /** One coach mark: its media [type] ("image", "video"), the media [url], [title] and [description]. */
    @Serializable
    data class CoachMarkDto(
        val type: String? = null,
        val url: String? = null,
        val title: String? = null,
        val description: String? = null,
    )

    /** The coach marks of the three places that show them. */
    @Serializable
    data class CoachMarksDto(
        val external: List<CoachMarkDto>? = null,
        val internal: List<CoachMarkDto>? = null,
        val buySell: List<CoachMarkDto>? = null,
    )

    suspend fun getTradeFee(pair: String): CallResult<ApiFailure, Reply<TradeFeeDto>> = call {
        reply(it.get("/api/v1/extra/trade-fee") { parameter("pair", pair) })
    }

    suspend fun isBraveWalletConnected(): CallResult<ApiFailure, Reply<Boolean>> = call {
        reply(it.get("/api/v1/extra/brave/connected"))
    }

    suspend fun getCoachMarks(): CallResult<ApiFailure, Reply<CoachMarksDto>> = call {
        reply(it.get("/api/v1/extra/coach-marks"))
    }

    private suspend inline fun <reified T> reply(response: HttpResponse): Reply<T> {
        val envelope = response.body<FocusCallbackLambda<T>>()
        return Reply(envelope.code ?: response.status.value, envelope.data, envelope.error ?: envelope.message)
    }

    private suspend fun <T> call(request: suspend (io.ktor.client.HttpClient) -> Reply<T>): CallResult<ApiFailure, Reply<T>> =
        try {
            CallResult.Success(request(apiClient.authenticatedClient()))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: ResponseException) {
            // An error status: the server's own text when its reply carries one.
            val reply = runCatching { e.response.body<FocusCallbackLambda<JsonElement>>() }.getOrNull()
            CallResult.Failure(ApiFailure(reply?.error ?: reply?.message?.takeIf { it.isNotBlank() } ?: GENERIC_ERROR, e))
        } catch (e: Exception) {
            CallResult.Failure(ApiFailure(e.message ?: GENERIC_ERROR, e))
        }

    private companion object {
        const val GENERIC_ERROR = "An error has occurred, please try again."
    }
}
