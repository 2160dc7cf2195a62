package app.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The filters chosen in a transaction list's filter sheet ([selectedFilters], Compose state). */
class TransactionFilterState {
    val selectedFilters: MutableState<Set<Any>> = mutableStateOf(emptySet())
}
