package futureactivation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The futures activation sheet's state: [dismissed] turns true once the user closes the sheet. */
class ActivationSheetState(val dismissed: MutableState<Boolean> = mutableStateOf(false))
