package app.wallet.network

import app.consent.ConsentRequest
import app.core.EnvironmentConfig
import app.core.ErrorMessages
import app.network.NetworkResult
import app.transaction.TransactionPayload
import dto.RawConsentSettings
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.Serializable
import ui.callbacks.ApiClient
import ui.callbacks.FocusCallbackLambda
import ui.callbacks.InfoCard

/**
 * The wallet's API (wallet.WalletRepoImpl), on the exchange's authenticated client: the balances of
 * some coins, the verification of a transaction and the status of the ongoing one. Every call
 * returns a [NetworkResult] instead of throwing. [config] is the environment the app selected.
 */
class WalletApi(private val apiClient: ApiClient, val config: EnvironmentConfig) {

    /** The balances of [coins] (comma-separated), or of every coin when null (GET api/v1/balances). */
    suspend fun fetchBalance(coins: String?): NetworkResult = call {
        val reply: FocusCallbackLambda<List<RawConsentSettings>> =
            apiClient.authenticatedClient().get("api/v1/balances") {
                coins?.let { parameter("coins", it) }
            }.body()
        reply
    }

    /** Verifies the transaction [data] with the [verificationCode] the user got (POST api/v1/wallet/transactions/verify). */
    suspend fun verifyTransaction(verificationCode: String, data: ConsentRequest): NetworkResult = call {
        val reply: FocusCallbackLambda<ConsentRequest> =
            apiClient.authenticatedClient().post("api/v1/wallet/transactions/verify") {
                setBody(VerifyBody(verificationCode, data))
            }.body()
        reply
    }

    /** The status of the ongoing transaction, asked with the app's [key] (POST api/v1/wallet/transactions/ongoing). */
    suspend fun updateTransaction(key: String, z: Boolean): NetworkResult = call {
        val reply: FocusCallbackLambda<TransactionPayload> =
            apiClient.authenticatedClient().post("api/v1/wallet/transactions/ongoing") {
                setBody(OngoingBody(key, z))
            }.body()
        reply
    }

    @Serializable
    private class VerifyBody(val code: String, val transaction: ConsentRequest)

    @Serializable
    private class OngoingBody(val key: String, val refresh: Boolean)

    /** The reply envelope as a Success; an HTTP error with its envelope's error text, anything else with its message. */
    private suspend fun call(request: suspend () -> FocusCallbackLambda<*>): NetworkResult = try {
        val reply = request()
        NetworkResult.Success(InfoCard(reply.code ?: 0, reply.data, reply.message.orEmpty()))
    } catch (e: ResponseException) {
        val body = runCatching { e.response.body<FocusCallbackLambda<String>?>() }.getOrNull()
        NetworkResult.Failure(NetworkResult.Error(ErrorMessages.orGenericError(body?.error ?: body?.message), body?.data))
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Failure(NetworkResult.Error(ErrorMessages.orGenericError(e.message), null))
    }
}
