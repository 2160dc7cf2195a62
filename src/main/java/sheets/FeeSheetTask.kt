package sheets

import app.zenrilor.BottomSheetStates
import app.zenrilor.feeSheetOpen
import kotlinx.coroutines.CoroutineScope

/** Opens the fee, GST and TDS sheet of the pack buy / sell screen. */
class FeeSheetTask(private val state: BottomSheetStates) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.feeSheetOpen.value = true
    }
}
