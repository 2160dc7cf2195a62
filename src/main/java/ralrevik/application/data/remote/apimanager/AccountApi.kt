package ralrevik.application.data.remote.apimanager

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The account screens' requests (support tickets, statements, earnings, lend): each goes through
 * CryptoSdkInit with the signed-in account's token on an io thread and gives the reply's `data`,
 * or null when the request failed (unreachable server, a refused request, no session).
 */
object AccountApi {

    suspend fun get(path: String, query: Map<String, Any?> = emptyMap()): JsonObject? =
        call { CryptoSdkInit.get(path, query) }

    /** GET [path] and give the reply's `data` whatever its kind (a flag, a list), or null on failure. */
    suspend fun getValue(path: String): com.google.gson.JsonElement? = withContext(Dispatchers.IO) {
        runCatching { JsonParser.parseString(CryptoSdkInit.get(path)).asJsonObject.get("data") }.getOrNull()
    }

    suspend fun post(path: String, body: JsonObject): JsonObject? =
        call { CryptoSdkInit.post(path, body.toString()) }

    private suspend fun call(request: () -> String): JsonObject? = withContext(Dispatchers.IO) {
        runCatching { JsonParser.parseString(request()).asJsonObject.getAsJsonObject("data") }.getOrNull()
    }
}
