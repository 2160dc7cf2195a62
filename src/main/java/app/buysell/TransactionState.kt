/*
 * Immutable pack transaction snapshot: empty strings and lists, zero amount and Progress.Idle by
 * default.
 */
package app.buysell

import packs.PackItem
import progress.Progress

data class TransactionState(
    val packName: String = "",
    val trendingPacks: List<PackItem> = emptyList(),
    val errorMessage: String = "",
    val amount: Double = 0.0,
    val progressState: Progress = Progress.Idle
)
