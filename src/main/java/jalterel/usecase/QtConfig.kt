package jalterel.usecase

/**
 * Quick trade's settings for the pair's market: whether trading is open ([isLiveTrading]) and the
 * coins offered on its quote currency ([topCoins], in the order the pair list has them).
 */
data class QtConfig(
    val isLiveTrading: Boolean? = null,
    val topCoins: List<String>? = null,
)
