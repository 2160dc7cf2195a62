package app.repository

import app.core.Outcome
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ui.callbacks.ApiClient

/** The user's futures account: whether it exists and whether the futures terms were accepted. */
data class FutureAccount(val hasAccount: Boolean, val consentGiven: Boolean)

/** Whether the futures market is down, with the server's [message] for the user. */
data class FutureDowntime(val isDown: Boolean, val message: String)

/**
 * The futures user's account, from the futures API: `GET api/v1/futures/user` (with the user's
 * token), the consent and the account creation (`POST .../user/consent`, `POST .../user`), and the
 * market's downtime status (`GET api/v1/futures/status`, public).
 */
class UserRepository(private val apiClient: ApiClient) {

    suspend fun getUser(): Outcome<String, FutureAccount> =
        call({ apiClient.authenticatedClient().get(apiClient.baseUrl + "api/v1/futures/user") }) { account(it) }

    suspend fun giveConsent(): Outcome<String, FutureAccount> =
        call({ apiClient.authenticatedClient().post(apiClient.baseUrl + "api/v1/futures/user/consent") }) { account(it) }

    /** Loading, then the account made after the user's consent (given first when missing), or the failure. */
    fun createFutureUser(): Flow<Outcome<String, FutureAccount>> = flow {
        emit(Outcome.Loading)
        val consent = giveConsent()
        if (consent is Outcome.Failure) {
            emit(consent)
            return@flow
        }
        emit(call({ apiClient.authenticatedClient().post(apiClient.baseUrl + "api/v1/futures/user") }) { account(it) })
    }

    suspend fun getDowntime(): Outcome<String, FutureDowntime> =
        call({ apiClient.publicClient().get(apiClient.baseUrl + "api/v1/futures/status") }) {
            FutureDowntime(it.get("down")?.asBoolean == true, it.get("message")?.asString.orEmpty())
        }

    private fun account(json: JsonObject) =
        FutureAccount(json.get("hasAccount")?.asBoolean == true, json.get("consentGiven")?.asBoolean == true)

    private suspend fun <T> call(send: suspend () -> HttpResponse, parse: (JsonObject) -> T): Outcome<String, T> {
        val response = try {
            send()
        } catch (e: io.ktor.client.plugins.ResponseException) {
            e.response
        } catch (e: Exception) {
            return Outcome.Failure(e.message ?: "Network error")
        }
        val json = runCatching { JsonParser.parseString(response.bodyAsText()).asJsonObject }.getOrNull()
        val data = json?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        return if (response.status.value in 200..299 && data != null) {
            Outcome.Success(parse(data))
        } else {
            Outcome.Failure(json?.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "HTTP ${response.status.value}")
        }
    }
}
