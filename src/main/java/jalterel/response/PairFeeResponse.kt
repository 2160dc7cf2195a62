/*
 * Describes a serializable fee schedule made of slab rows, each pairing two numeric ranges with a
 * market and a fee, plus a list of other charges.
 */
package jalterel.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import qe.OtherChargeResponse

/**
 * The JSON key fees fills feeSlabs and otherCharges fills fees; absent keys give empty lists, but
 * explicit nulls stay null.
 */
@Serializable
@SerialName("com.ralrevik.core.feature.jalteRel.response.PairFeeResponse")
data class PairFeeResponse(
    @SerialName("fees")
    val feeSlabs: List<PairFeeSlabResponse>? = emptyList(),
    @SerialName("otherCharges")
    val fees: List<OtherChargeResponse>? = emptyList(),
) {
    @Serializable
    @SerialName("com.ralrevik.core.feature.jalteRel.response.PairFeeResponse.PairFeeSlabResponse")
    data class PairFeeSlabResponse(
        val slabStart: Double? = null,
        val slabEnd: Double? = null,
        val market: String? = null,
        val fees: Double? = null,
        val cutOfStart: Double? = null,
        val cutOfEnd: Double? = null
    )
}
