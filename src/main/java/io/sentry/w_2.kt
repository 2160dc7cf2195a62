package io.sentry

import com.google.gson.JsonObject
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification

/**
 * An app request that the shrinker placed in Sentry's package: one Callable per [kind], run on the
 * io scheduler by its screen. Kind 2 (the OTP screen opened to change the PIN) asks the server to
 * send the signed-in user an SMS code (POST api/v1/auth/pin/change/request). Kind 3, the earnings
 * list of EarningsDialog, comes with that dialog.
 */
class w_2(private val kind: Int) : Callable<ApiResponse> {
    override fun call(): ApiResponse = when (kind) {
        2 -> CryptoSdkInit.post("api/v1/auth/pin/change/request", JsonObject(), ReturnRequestSMSVerification::class.java)
        else -> throw IllegalArgumentException("No request of kind $kind")
    }
}
