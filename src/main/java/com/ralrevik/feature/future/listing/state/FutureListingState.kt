package com.ralrevik.feature.future.listing.state

import androidx.annotation.Keep
import app.coachmark.CoachMarkMediaData
import progress.Progress

/**
 * @property futuresList is the list of the futures.
 * @property progressState is the progress of the futures.
 */
@Keep
data class FutureListingState(
    val progressState: Progress = Progress.Idle,
    val futuresList: List<String> = emptyList(),
    val noSearchResult: Boolean = false,
    val autoCoachMark: Boolean = false,
    val coachMarkState: Progress = Progress.Idle,
    val coachMarkData: List<CoachMarkMediaData> = emptyList()
)
