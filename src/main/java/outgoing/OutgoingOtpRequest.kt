package outgoing

import crypto.CryptoSdkInit
import com.google.gson.JsonObject
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.ApiResponse

/**
 * Unlocks outgoing transactions with the code sent for the verification [verificationId] (its
 * [intId]): the server checks [code] like any OTP.
 */
class OutgoingOtpRequest(private val code: String?, private val verificationId: String?, private val intId: String?) :
    Callable<ApiResponse> {
    override fun call(): ApiResponse = CryptoSdkInit.getInstance().post("api/v1/auth/otp/verify", JsonObject().apply {
        addProperty("verificationId", verificationId.orEmpty())
        addProperty("code", code.orEmpty())
        addProperty("intId", intId.orEmpty())
        addProperty("purpose", "LockTransaction")
    }, ApiResponse::class.java)
}
