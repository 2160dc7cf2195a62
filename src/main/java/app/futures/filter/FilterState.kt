package app.futures.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The filter sheet of a transaction list: whether it is open ([sheetVisible]); [scope] runs its jobs. */
class FilterState(val scope: CoroutineScope) {
    val sheetVisible: MutableState<Boolean> = mutableStateOf(false)

    /** Opens the filter sheet (through [ShowSheetJob]). */
    fun showSheet() {
        scope.launch(block = ShowSheetJob(this, null))
    }

    /** Closes the filter sheet. */
    fun hideSheet() {
        sheetVisible.value = false
    }
}
