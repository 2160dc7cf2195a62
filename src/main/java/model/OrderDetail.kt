package model

/**
 * One futures order as its detail shows it: the order's [orderId] and [pair], its [side] and
 * [type], the limit [price], the ordered and filled quantities, its [status] and the time it was
 * placed (epoch ms).
 */
data class OrderDetail(
    val orderId: String,
    val pair: String,
    val side: String = "",
    val type: String = "",
    val price: Double = 0.0,
    val quantity: Double = 0.0,
    val filledQuantity: Double = 0.0,
    val status: String = "",
    val time: Long = 0L,
)
