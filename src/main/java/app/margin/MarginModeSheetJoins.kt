package app.margin

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.launch

/** Hides the sheet and resets its input (as the sheet's cancel does), without waiting. */
@OptIn(ExperimentalMaterial3Api::class)
fun MarginModeSheetState.launchHide() {
    scope.launch { HideSheetCoroutine(this@launchHide, null).invoke(this) }
}
