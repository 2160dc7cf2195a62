package io.sentry

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.data.remote.apimanager.responses.ReturnEarnings
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification

/**
 * An app request that the shrinker placed in Sentry's package: one Callable per [kind], run on the
 * io scheduler by its screen (whose observer casts the reply it expects). Kind 2 (the OTP screen
 * opened to change the PIN) asks the server to send the signed-in user an SMS code (POST
 * api/v1/auth/pin/change/request; a ReturnRequestSMSVerification). Kind 3 (EarningsDialog) loads
 * the earnings list, the current yield of each coin (GET api/v1/earnings/list; a
 * NewApiServerResponse of ReturnEarnings).
 */
class w_2(private val kind: Int) : Callable<Any> {
    override fun call(): Any = when (kind) {
        2 -> CryptoSdkInit.post("api/v1/auth/pin/change/request", JsonObject(), ReturnRequestSMSVerification::class.java)
        3 -> Gson().fromJson<NewApiServerResponse<List<ReturnEarnings>>>(CryptoSdkInit.get("api/v1/earnings/list"), earningsType)
        else -> throw IllegalArgumentException("No request of kind $kind")
    }

    private companion object {
        val earningsType = object : TypeToken<NewApiServerResponse<List<ReturnEarnings>>>() {}.type
    }
}
