package clicks

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** A sheet whose button runs a click: its [sheetState] and the [scope] the click's job runs in. */
@OptIn(ExperimentalMaterial3Api::class)
class ClickHandler(val sheetState: SheetState, val scope: CoroutineScope)
