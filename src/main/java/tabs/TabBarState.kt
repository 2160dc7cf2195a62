package tabs

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** A tab bar over a pager: the [scope] its steps run in and the [pagerState] of its pages. */
class TabBarState(val scope: CoroutineScope, val pagerState: PagerState)
