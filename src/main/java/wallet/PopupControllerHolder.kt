package wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Holds whether a wallet screen's popup is shown ([controller]). */
class PopupControllerHolder(val controller: MutableState<Boolean> = mutableStateOf(false))
