/*
 * The coroutine block that FilterState.showSheet launches; running it sets the sheet visible.
 */
package app.futures.filter

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens [filterState]'s filter sheet. */
class ShowSheetJob(
    private val filterState: FilterState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        filterState.sheetVisible.value = true
    }
}
