/*
 * Fetches the futures pair list over OkHttp and turns each JSON pair into a PairInfo, delivered as
 * a cold flow. getPairs emits Loading, runs fetch on the IO dispatcher, then emits Failure with
 * the exception's message or Success with the parsed pairs. fetch alone decides success, from the
 * HTTP status and a data object in the body. Each collection of the flow sends a new request.
 */
package repository

import app.core.EnvironmentConfig
import app.core.Outcome
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pairs.ChartUrls
import pairs.PairInfo

/**
 * The futures pairs, from the futures API ([baseUrl], the environment's futures server):
 * `GET api/v1/futures/pairs` lists every pair with its decimals, order book depths and chart page.
 */
class FPairRepository(
    private val baseUrl: String = EnvironmentConfig.ProductionConfig.futuresApiUrl,
    private val client: OkHttpClient = OkHttpClient(),
) {

    /** Loading, then the pairs or the failure's message. */
    fun getPairs(): Flow<Outcome<String, List<PairInfo>>> = flow {
        emit(Outcome.Loading)
        // runCatching turns a thrown network error, bad status or missing data into the Failure
        // below.
        val result = runCatching { withContext(Dispatchers.IO) { fetch("api/v1/futures/pairs") } }
        val data = result.getOrNull()
        if (data == null) {
            emit(Outcome.Failure(result.exceptionOrNull()?.message ?: "Could not load the pairs"))
            return@flow
        }
        // A missing pairs array gives an empty list; parsePair runs outside runCatching, so a
        // malformed entry throws out of the flow.
        val pairs = data.getAsJsonArray("pairs")?.map { parsePair(it.asJsonObject) }.orEmpty()
        emit(Outcome.Success(pairs))
    }

    /** The reply's `data` object; throws with the server's message when it is not a success. */
    private fun fetch(path: String): JsonObject {
        // Joins with exactly one slash: base "a" or "a/" with path "p" both give "a/p".
        val url = (if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/") + path
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()
            val data = json?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            if (!response.isSuccessful || data == null) {
                // The server's non-blank message is used, else the status code, such as HTTP 503.
                throw IllegalStateException(json?.get("message")?.asString?.takeIf { it.isNotBlank() } ?: "HTTP ${response.code}")
            }
            return data
        }
    }

    private fun parsePair(json: JsonObject): PairInfo {
        fun str(name: String) = json.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        fun int(name: String) = str(name)?.toIntOrNull()
        val symbol = str("symbol").orEmpty()
        val base = str("base").orEmpty()
        // Price precision defaults to 2 and quantity precision to 0; price precision also fills
        // precision.
        val pricePrecision = int("pricePrecision") ?: 2
        val quantityPrecision = int("quantityPrecision") ?: 0
        // pairId and title fall back to symbol, marketFee is read from the makerFee key, and
        // maxLeverage is parsed as a double and truncated, so 12.9 gives 12.
        return PairInfo(
            pairId = str("pairId") ?: symbol,
            symbol = symbol,
            base = base,
            quote = str("quote").orEmpty(),
            title = str("title") ?: symbol,
            iconUrl = str("iconUrl").orEmpty(),
            precision = pricePrecision,
            pricePrecision = pricePrecision,
            quantityPrecision = quantityPrecision,
            marketFee = str("makerFee")?.toDoubleOrNull(),
            takerFee = str("takerFee")?.toDoubleOrNull(),
            maxLeverage = str("maxLeverage")?.toDoubleOrNull()?.toInt(),
            depths = json.getAsJsonArray("depths")?.map { it.asString }.orEmpty(),
            chartUrls = json.getAsJsonObject("chartUrls")?.let { chart ->
                chart.get("url")?.asString?.let { ChartUrls(it, chart.get("darkUrl")?.asString) }
            },
        )
    }
}
