// Adapter: the shrunk name P.e_2 of Compose's PagerState and its shrunk members (callers import P.*).
package P

import androidx.compose.foundation.pager.PagerState

typealias e_2 = PagerState

/** The pager's position in pages: the current page plus how far it has moved towards the next one. */
fun PagerState.e(): Float = currentPage + currentPageOffsetFraction

/** isScrollInProgress: the pager is being swiped or settling. */
fun PagerState.h(): Boolean = isScrollInProgress
