package ralrevik.application.data.models.wallet

import java.io.Serializable
import java.math.BigDecimal

/**
 * One network fee slab of sending a coin: amounts from [slabStart] up to [slabEnd] (no end for the last
 * slab) pay [fees], in the coin's units.
 */
data class FeeSlab(
    val slabStart: BigDecimal,
    val slabEnd: BigDecimal?,
    val fees: BigDecimal,
) : Serializable

/** The fee slabs that apply to the selected coin before any amount is entered. */
data class FeesConfig(private val initialFeesSlabs: List<FeeSlab>) {
    fun getInitialFeesSlabs(): List<FeeSlab> = initialFeesSlabs
}
