package presentation

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import io.reactivex.Single
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * The account screen's requests, as Rx singles of the reply's `data` (they block: subscribe on io):
 * the profile, logout, the user's fees of a trade pair, the referral status and the e-mail
 * verification of a deep link. A reply other than success fails with the server's message.
 */
class AccountHelper {

    fun getProfile(): Single<JsonObject> = request { CryptoSdkInit.get("api/v1/user/profile") }

    fun logout(): Single<JsonObject> = request { CryptoSdkInit.post("api/v1/auth/logout", "{}") }

    fun getTradeFees(tradePairName: String, side: String): Single<JsonObject> =
        request { CryptoSdkInit.get("api/v1/account/tradeFees", mapOf("pair" to tradePairName, "side" to side)) }

    fun getReferralStatus(): Single<JsonObject> = request { CryptoSdkInit.get("api/v1/referral/status") }

    fun verifyEmail(code: String): Single<JsonObject> =
        request { CryptoSdkInit.post("api/v1/user/email/verify", JsonObject().apply { addProperty("code", code) }.toString()) }

    private fun request(call: () -> String): Single<JsonObject> = Single.fromCallable {
        val reply = JsonParser.parseString(call()).asJsonObject
        val status = reply.get("statusCode")?.takeIf { it.isJsonPrimitive }?.asInt
        if (status != ApiStatus.Success.value) {
            throw IllegalStateException(reply.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "Request failed")
        }
        reply.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }
}
