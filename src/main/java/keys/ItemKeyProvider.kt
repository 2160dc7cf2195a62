package keys

import pairs.PairInfo

/**
 * The key of a futures listing row (the merged key lambda; [kind] 1 is the pair rows'): the pair's id, so a
 * row keeps its state when the list is re-sorted or filtered.
 */
class ItemKeyProvider(private val kind: Int) : (Int, PairInfo) -> Any {
    override fun invoke(index: Int, pair: PairInfo): Any = if (kind == 1) pair.pairId else "$index:${pair.pairId}"
}
