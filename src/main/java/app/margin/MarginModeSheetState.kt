package app.margin

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * The margin sheet of a futures position: its sheet, the [scope] its actions run in, the position's
 * quote [currency], the margin typed in, the symbol of the position it is open for, and whether the
 * position's figures are still loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MarginModeSheetState(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val currency: String,
    val context: Context,
) {
    val marginInput: MutableState<String> = mutableStateOf("")
    val symbol: MutableState<String?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(true)
}
