package app.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Holds whether a screen's controller (its overlay) is [visible]. */
class ControllerHolder(val visible: MutableState<Boolean> = mutableStateOf(false))
