package app.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import screen.ScreenData

/**
 * Holds whether a screen's controller (its overlay) is [visible], and for a portfolio item's screen
 * the data it shows ([portfolioItemScreenData]) and whether that was fetched ([holderDataFetched]).
 */
class ControllerHolder(val visible: MutableState<Boolean> = mutableStateOf(false)) {
    val portfolioItemScreenData: MutableState<ScreenData?> = mutableStateOf(null)
    val holderDataFetched: MutableState<Boolean> = mutableStateOf(false)
}
