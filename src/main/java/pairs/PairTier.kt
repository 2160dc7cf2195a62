package pairs

/**
 * An order limit of a futures pair ([PairInfo.tiers]): the largest ([PairTierMaxQty]) and
 * smallest ([PairTierMinQty]) order value, and the value limit of the pair's current leverage
 * tier ([PairTierLimit]).
 */
sealed class PairTier {
    abstract val value: Double

    data class PairTierMaxQty(override val value: Double) : PairTier()
    data class PairTierMinQty(override val value: Double) : PairTier()
    data class PairTierLimit(override val value: Double) : PairTier()
}
