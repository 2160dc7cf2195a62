package app.callbacks

import java.util.Locale

/**
 * The feed topics that the merged lambdas ask a [ui.callbacks.SocketBuilder] for, named the way
 * [FSRequest]'s streams are ("btcusdt@ticker", "btcusdt@depth_10").
 */
object SocketTopics {
    /** The 24h ticker of the pair [pairId]. */
    fun pairTopic(pairId: String) = pairId.lowercase(Locale.ROOT) + "@ticker"

    /** The order book of the pair [pairId], [depth] levels deep. */
    fun depthTopic(pairId: String, depth: String) = pairId.lowercase(Locale.ROOT) + "@depth_" + depth
}
