package app.brivavio

import pairs.PairInfo
import progress.Progress

/**
 * The futures pairs screen state: the loaded pairs ([pairInfos]) and how their load stands
 * ([progress], [errorMessage]), the listing's [searchQuery], and the pairs whose trades
 * ([tradePairId], the pair open on the detail screen) and order book ([depthPairId]) are being
 * listened to. The open pair is read as [selectedPair] (also [info], [pairInfo] and [symbol]).
 */
data class PairState(
    val progress: Progress = Progress.Idle,
    val errorMessage: String = "",
    val searchQuery: String = "",
    val pairInfos: List<PairInfo> = emptyList(),
    val tradePairId: String? = null,
    val depthPairId: String? = null,
) {
    /** The pairs by their id. */
    fun pairInfoMap(): Map<String, PairInfo> = pairInfos.associateBy { it.pairId }

    /** The pair open on the detail screen, or null when none is open or it is not loaded. */
    fun selectedPair(): PairInfo? = tradePairId?.let { pairInfoMap()[it] }

    fun pairInfo(): PairInfo? = selectedPair()

    val pairInfo: PairInfo? get() = selectedPair()

    val info: PairInfo? get() = selectedPair()

    val symbol: String? get() = selectedPair()?.symbol

    /** The open pair's id, as the order form names it (null until a pair is open). */
    val pairName: String? get() = tradePairId

    /** The open pair's detail, as the order form reads it. */
    val pairDetail: PairInfo? get() = selectedPair()
}
