/*
 * Immutable snapshot of the all-packs screen: packs and their loading, sorting options and their
 * own load state, coach-mark content and errors. The defaults describe an idle, empty screen.
 */
package com.ralrevik.cyravio.listing.state

import androidx.annotation.Keep
import app.coachmark.CoachMarkMediaData
import packs.PackItem
import progress.Progress
import me.SortingOptions

@Keep
data class AllPackUiState(
    val progressState: Progress = Progress.Idle,
    val packsList: List<PackItem> = emptyList(),
    val errorMessage: String = "",
    val sortingItems: List<SortingOptions.Item> = emptyList(),
    val selectedSortingItem: SortingOptions.Item? = null,
    val autoCoachMark: Boolean = false,
    val sortingState: Progress = Progress.Idle,
    val coachMarkData: List<CoachMarkMediaData> = emptyList(),
    val isSortingApplied: Boolean = false
)
