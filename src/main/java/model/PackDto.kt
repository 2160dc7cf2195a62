package model

import kotlinx.serialization.Serializable

/** A pack as the packs API sends it (GET api/v1/packs, the "trending" packs after a trade). */
@Serializable
data class PackDto(
    val id: Long,
    val name: String,
    val description: String = "",
    val nav: Double = 0.0,
    val returns: Double = 0.0,
    val minAmount: Double = 0.0,
    val coins: List<PackCoinDto> = emptyList(),
)

/** One coin of a pack as the API sends it. */
@Serializable
data class PackCoinDto(val coin: String, val weight: Double)
