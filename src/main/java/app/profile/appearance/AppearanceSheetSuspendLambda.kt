/*
 * A suspend function object that hides the given bottom sheet when invoked and ignores the scope
 * it receives.
 */
package app.profile.appearance

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class AppearanceSheetSuspendLambda(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
