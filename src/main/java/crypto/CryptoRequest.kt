package crypto

import com.google.gson.JsonParser
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import java.util.concurrent.Callable

/**
 * A request to the exchange API run by the caller's Single (the shrunk name of a merged callable);
 * [kind] says which: 11 acknowledges a screen warning ([body]: its text_message and tick_message)
 * with POST api/v1/user/warnings/ack. The reply comes as a [NewApiServerResponse]; a refused
 * request throws.
 */
class CryptoRequest(private val kind: Int, private val body: String) : Callable<Any> {
    override fun call(): Any {
        val path = when (kind) {
            11 -> "api/v1/user/warnings/ack"
            else -> throw IllegalArgumentException("Unknown request kind $kind")
        }
        val reply = JsonParser.parseString(CryptoSdkInit.post(path, body)).asJsonObject
        return NewApiServerResponse(
            reply.get("statusCode")?.asInt ?: 0,
            reply.get("message")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
            reply.get("data"),
        )
    }
}
