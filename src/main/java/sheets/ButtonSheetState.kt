package sheets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** A bottom sheet with an action button: its [sheetState] and the [scope] its jobs run in. */
@OptIn(ExperimentalMaterial3Api::class)
class ButtonSheetState(val sheetState: SheetState, val scope: CoroutineScope)
