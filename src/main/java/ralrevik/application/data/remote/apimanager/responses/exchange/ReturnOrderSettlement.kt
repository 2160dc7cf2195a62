package ralrevik.application.data.remote.apimanager.responses.exchange

import java.io.Serializable

/**
 * The settlement of an exchange order, passed to the settlement sheet as a Serializable argument.
 * [orderSummary] is null when the server sends none.
 */
data class ReturnOrderSettlement(
    val orderSummary: OrderSummary? = null,
) : Serializable {
    /**
     * The order's [type] (e.g. "limit", "market") and [side] ("bid" for a buy, "ask" for a sell), its
     * [price], the [quantity] ordered and the part [filledQuantity] traded at [averagePrice], and its [status].
     */
    data class OrderSummary(
        val type: String? = null,
        val side: String? = null,
        val price: Double = 0.0,
        val quantity: Double = 0.0,
        val filledQuantity: Double = 0.0,
        val averagePrice: Double = 0.0,
        val status: String? = null,
    ) : Serializable
}
