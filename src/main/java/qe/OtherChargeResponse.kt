package qe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of a pair's other charges (the taxes on a trade, "otherCharges" of the fee reply): its [name]
 * (GST, TDS) and its [percentage].
 */
@Serializable
@SerialName("com.ralrevik.core.feature.jalteRel.response.OtherChargeResponse")
data class OtherChargeResponse(
    val name: String? = null,
    val percentage: Double? = null,
)
