/*
 * Sends each account request as JSON through CryptoSdkInit on the IO dispatcher and wraps the
 * reply as an ApiReply inside a NetResult. The POST calls build a JsonObject body and go through
 * post, which keeps the reply's data object as it is, while getUserStatus and updateEmail pass
 * their own parser to call. A reply that parses becomes Success with whatever statusCode the
 * server sent, so callers read it themselves; updateEmail alone turns any code but 200 into an
 * Error carrying the server's message.
 */
package remote

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import dto.UserStatusDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetError
import network.NetResult

/**
 * The user's account calls, with the session's token (CryptoSdkInit): the global user's status
 * (`POST api/v1/user/status`), logout (`POST api/v1/auth/logout`), name and e-mail
 * (`POST api/v1/user/profile`), a new e-mail confirmed with the password (`POST api/v1/user/email`)
 * and the user's status (`GET api/v1/user/details`). An unreachable
 * server, a refused status or an unreadable reply is a [NetResult.Failure].
 */
class UserApi {

    suspend fun updateGlobalUserStatus(userStatus: String, globalRemark: String): NetResult<ApiReply<JsonObject>> =
        post("api/v1/user/status", JsonObject().apply {
            addProperty("userStatus", userStatus)
            addProperty("globalRemark", globalRemark)
        })

    suspend fun logout(sessionToken: String, appKey: String, appSecret: String): NetResult<ApiReply<JsonObject>> =
        post("api/v1/auth/logout", JsonObject().apply {
            addProperty("sessionToken", sessionToken)
            addProperty("appKey", appKey)
            addProperty("appSecret", appSecret)
        })

    suspend fun updateUserDetails(email_id: String, user_name: String): NetResult<ApiReply<JsonObject>> =
        post("api/v1/user/profile", JsonObject().apply {
            // The name goes under the key name and the address under email.
            addProperty("name", user_name)
            addProperty("email", email_id)
        })

    /** A new e-mail address, confirmed with the account's [password]: it waits for its verification. */
    suspend fun updateEmail(email: String, password: String): app.user.update.EmailUpdateResult =
        when (val result = call({
            CryptoSdkInit.post("api/v1/user/email", JsonObject().apply {
                addProperty("email", email)
                addProperty("password", password)
            }.toString())
        }) { data ->
            app.user.update.EmailUpdate(data["emailVerification"]?.takeIf { it.isJsonObject }?.asJsonObject
                ?.get("pendingEmailAddress")?.takeIf { it.isJsonPrimitive }?.asString)
        }) {
            is NetResult.Success -> if (result.value.statusCode == 200) app.user.update.EmailUpdateResult.Success(result.value)
                else app.user.update.EmailUpdateResult.Error(NetError(result.value.message))
            is NetResult.Failure -> app.user.update.EmailUpdateResult.Error(result.error)
        }

    suspend fun getUserStatus(): NetResult<ApiReply<UserStatusDto>> = call({ CryptoSdkInit.get("api/v1/user/details") }) { data ->
        fun text(name: String) = data[name]?.takeIf { it.isJsonPrimitive }?.asString
        UserStatusDto(
            userId = text("userId"),
            phone = text("phone"),
            name = text("name"),
            email = text("email"),
            enabled = data["enabled"]?.takeIf { it.isJsonPrimitive }?.asBoolean,
            kycStatus = data["kycStatus"]?.takeIf { it.isJsonObject }?.asJsonObject,
        )
    }

    /**
     * An identity parser, so the POST calls get the reply's data object unchanged.
     */
    private suspend fun post(path: String, body: JsonObject) = call({ CryptoSdkInit.post(path, body.toString()) }) { it }

    /**
     * Runs send and parse on Dispatchers.IO; any exception, from the network, the JSON or parse,
     * becomes a Failure with its message or the fallback text.
     */
    private suspend fun <T> call(send: () -> String, parse: (JsonObject) -> T): NetResult<ApiReply<T>> = withContext(Dispatchers.IO) {
        try {
            // asJsonObject throws for a reply that is not a JSON object, which lands in the catch.
            val reply = JsonParser.parseString(send()).asJsonObject
            val data = reply["data"]?.takeIf { it.isJsonObject }?.asJsonObject
            // A missing statusCode reads as 0 and a missing message as empty; parse runs only when
            // data is an object, otherwise data is null.
            NetResult.Success(
                ApiReply(
                    statusCode = reply["statusCode"]?.takeIf { it.isJsonPrimitive }?.asInt ?: 0,
                    message = reply["message"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                    data = data?.let(parse),
                )
            )
        } catch (e: Exception) {
            NetResult.Failure(NetError(e.message ?: "Please try again!"))
        }
    }
}
