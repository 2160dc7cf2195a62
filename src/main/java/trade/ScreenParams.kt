package trade

import androidx.compose.runtime.Composable
import appnav.AppState

/** What the app's screens are given: the [home] destination's content, shown with the app's state. */
class ScreenParams(val home: @Composable (AppState) -> Unit)
