package remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import java.util.concurrent.Callable
import ralrevik.application.data.models.country.CountryConfigResponse
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse

/**
 * Loads the configuration of [country] (GET api/v1/country/config, with the callers' request [type]): a
 * NewApiServerResponse of CountryConfigResponse, or InvalidCountry for a country the exchange does not serve.
 */
class CountryConfigRequest(private val country: String, private val type: Int) :
    Callable<NewApiServerResponse<CountryConfigResponse>> {

    override fun call(): NewApiServerResponse<CountryConfigResponse> =
        Gson().fromJson(CryptoSdkInit.get("api/v1/country/config", mapOf("country" to country, "type" to type)), replyType)

    private companion object {
        val replyType = object : TypeToken<NewApiServerResponse<CountryConfigResponse>>() {}.type
    }
}
