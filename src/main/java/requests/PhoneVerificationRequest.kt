package requests

import com.google.gson.JsonObject
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.remote.apimanager.responses.ReturnAccount

/**
 * The account lookup that precedes an OTP (POST api/v1/auth/account): the number [mobileNumber] of
 * the country [countryIso3] and the OTP provider asked for ([otpProvider], an OtpType value).
 */
class PhoneVerificationRequest(
    private val countryIso3: String,
    private val mobileNumber: String,
    private val otpProvider: Int,
) : Callable<ReturnAccount> {
    override fun call(): ReturnAccount = CryptoSdkInit.post("api/v1/auth/account", JsonObject().apply {
        addProperty("country", countryIso3)
        addProperty("phone", mobileNumber)
        addProperty("provider", otpProvider)
    }, ReturnAccount::class.java)
}
