package ralrevik.application.data.remote.apimanager.responses.exchange

import java.io.Serializable

/**
 * The settlement of an exchange order, passed to the settlement sheet as a Serializable argument.
 * [orderSummary] is null when the server sends none.
 */
data class ReturnOrderSettlement(
    val orderSummary: OrderSummary? = null,
) : Serializable {
    /** The order's [type] (e.g. "limit", "market") and [side] ("bid" for a buy, "ask" for a sell). */
    data class OrderSummary(
        val type: String? = null,
        val side: String? = null,
    ) : Serializable
}
