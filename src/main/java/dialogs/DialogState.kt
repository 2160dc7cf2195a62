package dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether a Compose dialog is shown ([isVisible]); setting it false closes the dialog. */
class DialogState(val isVisible: MutableState<Boolean> = mutableStateOf(false))
