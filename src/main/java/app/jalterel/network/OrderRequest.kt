package app.jalterel.network

import kotlinx.serialization.Serializable

/**
 * The body of an instant order (POST api/v1/orders/instant): the order [type] code, the [pair]
 * ("BTC_INR"), the [side], price, quantity and the total to pay as strings, and the [platform].
 */
@Serializable
data class OrderRequest(
    val type: Int,
    val pair: String,
    val side: String,
    val price: String,
    val quantity: String,
    val totalToPay: String,
    val platform: String,
)
