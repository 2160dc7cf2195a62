package jalterel.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One of the user's favourite pairs as the favourites endpoint lists it. */
@Serializable
@SerialName("com.ralrevik.core.feature.jalteRel.response.FavCoin")
data class FavCoin(
    val coinId: Long? = null,
    val basePrice: String? = null,
    val quotePrice: String? = null,
    val quoteCoin: String? = null,
)
