package feature.profile.sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the KYC info sheet from the given scope.
internal fun hideKycInfoSheet(scope: CoroutineScope, sheetState: SheetState) {
    // hide() suspends, so it runs in a launched coroutine and this returns at once.
    scope.launch {
        sheetState.hide()
    }
}
