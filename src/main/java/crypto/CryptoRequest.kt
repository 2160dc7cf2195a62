package crypto

import com.google.gson.JsonParser
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import java.util.concurrent.Callable

/**
 * A request to the exchange API run by the caller's Single (the shrunk name of a merged callable);
 * [kind] says which: 4 loads the documents the in-house KYC accepts (GET api/v1/kyc/documents);
 * 11 acknowledges a screen warning ([body]: its text_message and tick_message) with POST
 * api/v1/user/warnings/ack. The reply comes as a [NewApiServerResponse]; a refused request throws.
 */
class CryptoRequest(private val kind: Int, private val body: String) : Callable<Any> {
    override fun call(): Any {
        val reply = JsonParser.parseString(
            when (kind) {
                4 -> CryptoSdkInit.get("api/v1/kyc/documents")
                11 -> CryptoSdkInit.post("api/v1/user/warnings/ack", body)
                else -> throw IllegalArgumentException("Unknown request kind $kind")
            }
        ).asJsonObject
        return NewApiServerResponse(
            reply.get("statusCode")?.asInt ?: 0,
            reply.get("message")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
            reply.get("data"),
        )
    }
}
