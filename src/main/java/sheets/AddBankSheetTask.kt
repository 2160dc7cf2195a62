package sheets

import app.zenrilor.BottomSheetStates
import app.zenrilor.bankSheetOpen
import kotlinx.coroutines.CoroutineScope

/** Opens the add bank account sheet of the pack buy / sell screen. */
class AddBankSheetTask(private val state: BottomSheetStates) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.bankSheetOpen.value = true
    }
}
