package futures

import androidx.compose.foundation.pager.PagerState

/** The futures screen's state: the pager of its tabs. */
class FuturesScreenState(val pagerState: PagerState)
