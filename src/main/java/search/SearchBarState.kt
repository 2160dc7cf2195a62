package search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A search bar's state: the [query] typed (null while none). */
class SearchBarState(val query: MutableState<String?> = mutableStateOf(null))
