/*
 * Carries one serializable trade record: an order id plus numeric amounts and rates, each nullable
 * and null when its key is absent.
 */
package jalterel.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ralrevik.core.feature.jalteRel.response.QtTradeResponse")
data class QtTradeResponse(
    val orderId: Long? = null,
    val price: Double? = null,
    val qty: Double? = null,
    val tradeValue: Double? = null,
    val fees: Double? = null,
    val tdsValue: Double? = null,
    val totalAmount: Double? = null,
    val buyRate: Double? = null,
    val sellRate: Double? = null,
)
