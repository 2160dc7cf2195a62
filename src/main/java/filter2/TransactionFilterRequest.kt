/*
 * Serializable filter data whose Kotlin property names differ from its JSON keys; every value,
 * including the pack ids, is a single string.
 */
package filter2

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.ralrevik.core.feature.packs.network.TransactionFilterRequest")
data class TransactionFilterRequest(
    @SerialName("fromDate") val from: String,
    @SerialName("toDate") val to: String,
    @SerialName("packId") val packIds: String,
    @SerialName("tradeType") val types: String
)
