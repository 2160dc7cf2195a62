package ralrevik.application.ui.main.ui.instant.models

import java.io.Serializable

/**
 * What the app may do with one currency ([currencyCode]): send, receive, lend, exchange trading with its
 * default exchange pair, and quick trade (jalteRel) with its default quick-trade pair (names like "BTC-INR").
 */
data class CoinSetting(
    val currencyCode: String,
    val send: Boolean = true,
    val receive: Boolean = true,
    val lendingEnabled: Boolean = false,
    val exchangeTradingEnabled: Boolean = false,
    val defaultExchangePair: String = "",
    val jalteRelEnabled: Boolean = false,
    val defaultQTPair: String = "",
) : Serializable
