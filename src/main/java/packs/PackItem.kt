package packs

/**
 * One crypto pack as the packs list and detail show it: its unit value ([nav]), the return since
 * launch in percent, the least amount a buy takes, and the coins it holds with their weights.
 */
data class PackItem(
    val id: Long,
    val name: String,
    val description: String,
    val nav: Double,
    val returns: Double,
    val minAmount: Double,
    val coins: List<PackCoin> = emptyList(),
)

/** One coin of a pack and its share of the pack in percent. */
data class PackCoin(val coin: String, val weight: Double)
