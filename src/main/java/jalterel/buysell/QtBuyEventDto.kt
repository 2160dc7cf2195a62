package jalterel.buysell

/**
 * The body of a quick-trade analytics event: the user, two labels (an amount, a price), the pair
 * (its id and name), the payment and live-trading status (0 on, 1 off) and the top coins ("A,B").
 */
data class QtBuyEventDto(
    val userId: Int?,
    val firstLabel: Double?,
    val pairId: String,
    val secondLabel: Double?,
    val pair: String,
    val paymentStatus: Int,
    val liveStatus: Int,
    val topCoin: String,
)
