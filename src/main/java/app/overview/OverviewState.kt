/*
 * Bundles everything the overview screen shows into one immutable value, with defaults for a fresh
 * screen.
 */
package app.overview

import app.taldera.data.PackTransaction as HistoryItem
import packs.MyPackItem
import packs.PackCoin
import progress.Progress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import androidx.paging.PagingData as Resource

/**
 * historyData defaults to flowOf(), which completes without emitting any paging data; id starts at
 * -1.
 */
data class OverviewState(
    val id: Long = -1,
    val overviewProgress: Progress = Progress.Idle,
    val packValueData: MyPackItem? = null,
    val packCoinList: List<PackCoin> = emptyList(),
    val overviewError: String = "",
    val showAmount: Boolean = true,
    val historyData: Flow<Resource<HistoryItem>> = flowOf(),
)
