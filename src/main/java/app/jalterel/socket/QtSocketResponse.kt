package app.jalterel.socket

import app.coin.ZInstantCoinEntity

/** A message of the quick-trade socket. */
sealed interface QtSocketResponse {
    /** The latest figures of the pairs quoted in [quoteCurrency]. */
    data class TrendingCoins(val quoteCurrency: String, val coins: List<ZInstantCoinEntity>) : QtSocketResponse
}
