package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that puts [sheetState]'s sheet away (SheetActionLauncher's mode 0). */
@OptIn(ExperimentalMaterial3Api::class)
fun HideSheetAction(sheetState: SheetState): suspend CoroutineScope.() -> Unit = { sheetState.hide() }
