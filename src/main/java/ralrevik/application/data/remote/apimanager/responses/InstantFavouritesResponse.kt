/*
 * Carries a favourite trade pair's id with its from and to currencies, serializable through
 * kotlinx.serialization.
 */
package ralrevik.application.data.remote.apimanager.responses

import kotlinx.serialization.Serializable

@Serializable
data class InstantFavouritesResponse(
    val tradePairId : Int,
    val fromCurrency : String,
    val toCurrency : String
)
