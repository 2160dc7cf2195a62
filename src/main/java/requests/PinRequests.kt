package requests

import com.google.gson.JsonObject
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.responses.ReturnSetupPin

/*
 * The PIN screen's requests: each sends the confirmed PIN with the completed verification that
 * authorises it (its request id and completion token) and returns the server's ReturnSetupPin.
 */

/** A new account's first PIN (POST api/v1/auth/pin/setup); [requestType] is the verification's type. */
class SetupPinRequest(
    private val verificationId: String, private val completeToken: String, private val pin: String, private val requestType: Int,
) : Callable<ReturnSetupPin> {
    override fun call(): ReturnSetupPin = CryptoSdkInit.post("api/v1/auth/pin/setup", JsonObject().apply {
        addProperty("verificationId", verificationId)
        addProperty("completeToken", completeToken)
        addProperty("pin", pin)
        addProperty("requestType", requestType)
    }, ReturnSetupPin::class.java)
}

/** A new PIN after a forgotten one (POST api/v1/auth/pin/reset). */
class ResetPinRequest(
    private val verificationId: String, private val verificationIntId: String, private val completeToken: String, private val pin: String,
) : Callable<ReturnSetupPin> {
    override fun call(): ReturnSetupPin = CryptoSdkInit.post("api/v1/auth/pin/reset", JsonObject().apply {
        addProperty("verificationId", verificationId)
        addProperty("intId", verificationIntId)
        addProperty("completeToken", completeToken)
        addProperty("pin", pin)
    }, ReturnSetupPin::class.java)
}

/** A changed PIN of the signed-in user (POST api/v1/auth/pin/change), from the device [deviceId]. */
class ChangePinRequest(
    private val verificationId: String, private val attempt: Int, private val completeToken: String,
    private val deviceId: String?, private val pin: String,
) : Callable<ReturnSetupPin> {
    override fun call(): ReturnSetupPin = CryptoSdkInit.post("api/v1/auth/pin/change", JsonObject().apply {
        addProperty("verificationId", verificationId)
        addProperty("attempt", attempt)
        addProperty("completeToken", completeToken)
        addProperty("uuid", deviceId.orEmpty())
        addProperty("pin", pin)
    }, ReturnSetupPin::class.java)
}
