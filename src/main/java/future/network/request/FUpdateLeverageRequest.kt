/*
 * Serializable request body with a pair identifier, sent under the key contractName, and an
 * integer leverage.
 */
package future.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.core.feature.future.network.request.FUpdateLeverageRequest")
data class FUpdateLeverageRequest(
    @SerialName("contractName")
    val pairId: String,
    val leverage: Int
)
