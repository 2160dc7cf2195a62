package api

import com.google.gson.JsonObject
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.responses.ReturnVerifyCode

/*
 * The OTP screen's requests: each is the call of one account endpoint, run by the presenter on the
 * io scheduler (see reactive.RxObservable) through CryptoSdkInit.
 */

/** Checks a typed (or Firebase-verified) code of the verification [verificationId] (sign-in). */
class SmsSendRequest(
    private val code: String?, private val attempt: Int, private val message: String?,
    private val verificationId: String?, private val firebaseToken: String?,
) : Callable<ReturnVerifyCode> {
    override fun call(): ReturnVerifyCode = CryptoSdkInit.getInstance().post(VERIFY, JsonObject().apply {
        addProperty("verificationId", verificationId.orEmpty())
        addProperty("code", code.orEmpty())
        addProperty("message", message.orEmpty())
        addProperty("attempt", attempt)
        addProperty("firebaseToken", firebaseToken.orEmpty())
    }, ReturnVerifyCode::class.java)
}

/** Checks the code of the verification [verificationId] for a PIN change. */
class SmsVerifyRequest(
    private val verificationId: String, private val code: String?, private val message: String?, private val attempt: Int,
) : Callable<ReturnVerifyCode> {
    override fun call(): ReturnVerifyCode = CryptoSdkInit.getInstance().post(VERIFY, JsonObject().apply {
        addProperty("verificationId", verificationId)
        addProperty("code", code.orEmpty())
        addProperty("message", message.orEmpty())
        addProperty("attempt", attempt)
    }, ReturnVerifyCode::class.java)
}

/** "Call me": the server reads the code out in a phone call (IVR) for [verificationId]. */
class VerifyAccountRequest(private val verificationId: String?, private val manual: Boolean) : Callable<ApiResponse> {
    override fun call(): ApiResponse = CryptoSdkInit.getInstance().post("api/v1/auth/otp/call", JsonObject().apply {
        addProperty("verificationId", verificationId.orEmpty())
        addProperty("manual", manual)
    }, ApiResponse::class.java)
}

/** Whether the IVR call of [verificationId] was answered (waiting, rejected, or verified). */
class VerificationStatusRequest(private val verificationId: String?, private val immediate: Boolean) : Callable<ReturnVerifyCode> {
    override fun call(): ReturnVerifyCode = CryptoSdkInit.getInstance().post("api/v1/auth/otp/status", JsonObject().apply {
        addProperty("verificationId", verificationId.orEmpty())
        addProperty("immediate", immediate)
    }, ReturnVerifyCode::class.java)
}

/**
 * Forgot PIN, confirmed with the code sent for the verification [requestId] (its [intId]); the
 * server then ends the session and the PIN is set again.
 */
class ConfirmForgotPinRequest(
    private val requestId: String?, private val code: String?, private val message: String?,
    private val intId: String?, private val deviceId: String?,
) : Callable<ReturnVerifyCode> {
    override fun call(): ReturnVerifyCode = CryptoSdkInit.getInstance().post("api/v1/auth/pin/forgot/confirm", JsonObject().apply {
        addProperty("verificationId", requestId.orEmpty())
        addProperty("code", code.orEmpty())
        addProperty("message", message.orEmpty())
        addProperty("intId", intId.orEmpty())
        addProperty("uuid", deviceId.orEmpty())
    }, ReturnVerifyCode::class.java)
}

internal const val VERIFY = "api/v1/auth/otp/verify"
