package app.ui.screen2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** A tabbed screen's state: the [scope] its actions run in and the pager of its tabs. */
class ScreenState(val scope: CoroutineScope, val tabState: PagerState)
