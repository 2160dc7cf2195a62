/*
 * Builds the JSON subscribe requests that name the market data streams for one trading pair.
 */
package app.callbacks

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.ralrevik.core.feature.future.network.socket.FSRequest")
data class FSRequest(
    val params: List<String>
) {
    companion object {
        /**
         * For "BTCUSDT" with depth "20", this gives
         * {"params":["btcusdt@depth_20","btcusdt@aggTrade"]}; lowercasing uses Locale.ROOT so the
         * device locale cannot alter the pair id.
         */
        fun depthStreams(pairId: String, depth: String): String {
            val pairIdLowercase: String = pairId.lowercase(Locale.ROOT)
            val params: List<String> = listOf(
                "${pairIdLowercase}@depth_$depth",
                "${pairIdLowercase}@aggTrade",
            )
            return Json.encodeToString(
                serializer(),
                FSRequest(params)
            )
        }

        /**
         * Same shape as depthStreams, asking for the pair's mark price and ticker streams.
         */
        fun tickerStreams(pairId: String): String {
            val pairIdLowercase: String = pairId.lowercase(Locale.ROOT)
            val params: List<String> = listOf(
                "${pairIdLowercase}@markPrice",
                "${pairIdLowercase}@ticker",
            )
            return Json.encodeToString(
                serializer(),
                FSRequest(params)
            )
        }
    }
}
