package feature.profile.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that brings [sheetState]'s sheet up (SheetActionLauncher launches it). */
@OptIn(ExperimentalMaterial3Api::class)
fun ShowSheetAction(sheetState: SheetState): suspend CoroutineScope.() -> Unit = { sheetState.show() }
