package ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine that hides a bottom sheet (one without a drag bar): the sheet animates away, then
 * [showSheet] turns false so the sheet leaves the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetNoBarHideContinuation(
    private val sheetState: SheetState,
    private val showSheet: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        showSheet.value = false
    }
}
