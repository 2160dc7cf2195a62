package requests

import com.google.gson.JsonObject
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.ApiResponse

/**
 * Asks for the token that opens the rewards page (POST api/v1/rewards/token) for the account of
 * [mobileNumber] in the country of [dialCode]; the reply's AccessToken is that token.
 */
class RewardsTokenSource(private val dialCode: String?, private val mobileNumber: String?) : Callable<ApiResponse> {
    override fun call(): ApiResponse = CryptoSdkInit.post("api/v1/rewards/token", JsonObject().apply {
        addProperty("dialCode", dialCode.orEmpty())
        addProperty("phone", mobileNumber.orEmpty())
    }, ApiResponse::class.java)
}
