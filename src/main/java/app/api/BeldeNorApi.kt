package app.api

import B3.ApiFailure
import B3.a_2
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import ui.callbacks.ApiClient
import ui.callbacks.FocusCallbackLambda

/**
 * The Tax Node (BeldeNor) API, with the signed-in user's bearer token: whether the service is
 * offered to the user (GET api/v1/taxnode/supported), the user's service status
 * (GET api/v1/taxnode/status) and its change (POST api/v1/taxnode/status {"service": code}).
 * Each call answers a reply (the envelope's data as [BeldeNorResponse.value]) or the failure.
 */
class BeldeNorApi(private val apiClient: ApiClient) {

    /** A reply: its [value] (null when the server sent none). */
    @Serializable
    data class BeldeNorResponse<T>(val value: T? = null)

    /** A service status code (BeldeNorStatus.code: 1..6). */
    @Serializable
    data class ServiceStatus(val value: Int)

    @Serializable
    private data class StatusChange(val service: Int)

    suspend fun isBeldeNorSupported(): a_2<ApiFailure, BeldeNorResponse<Boolean>> = call {
        apiClient.authenticatedClient().get("/api/v1/taxnode/supported").body<FocusCallbackLambda<Boolean>>().data
    }

    suspend fun fetchBeldeNorStatus(): a_2<ApiFailure, BeldeNorResponse<ServiceStatus>> = call {
        apiClient.authenticatedClient().get("/api/v1/taxnode/status").body<FocusCallbackLambda<ServiceStatus>>().data
    }

    suspend fun updateBeldeNorStatus(beldeNorService: Int): a_2<ApiFailure, BeldeNorResponse<ServiceStatus>> = call {
        apiClient.authenticatedClient().post("/api/v1/taxnode/status") {
            contentType(ContentType.Application.Json)
            setBody(StatusChange(beldeNorService))
        }.body<FocusCallbackLambda<ServiceStatus>>().data
    }

    private suspend fun <T> call(request: suspend () -> T?): a_2<ApiFailure, BeldeNorResponse<T>> = try {
        a_2.b_2(BeldeNorResponse(request()))
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: io.ktor.client.plugins.ResponseException) {
        // A refused request: the reply's own message.
        val reply = runCatching { e.response.body<FocusCallbackLambda<kotlinx.serialization.json.JsonElement>>() }.getOrNull()
        a_2.a_3(ApiFailure(reply?.message?.takeIf { it.isNotBlank() } ?: reply?.error ?: GENERIC_ERROR, e))
    } catch (e: Exception) {
        a_2.a_3(ApiFailure(e.message ?: GENERIC_ERROR, e))
    }

    private companion object {
        const val GENERIC_ERROR = "An error has occurred, please try again."
    }
}
