/*
 * Immutable state for the user's packs screen: owned packs with a total, amount visibility,
 * trending packs, a transaction-history flag, loading and errors. Amounts are shown by default.
 */
package com.ralrevik.cyravio.listing.state

import androidx.annotation.Keep
import packs.MyPackItem
import packs.PackItem
import progress.Progress

@Keep
data class MyPackUiState(
    val totalValue: MyPackItem? = null,
    val showAmount: Boolean = true,
    val myPacksList: List<MyPackItem> = emptyList(),
    val progressState: Progress = Progress.Idle,
    val errorMessage: String = "",
    val hasTransactionHistory: Boolean = false,
    val trendingPackList: List<PackItem> = emptyList()
)
