// Adapter: the shrunk members of Compose's PagerState (callers import P.*).
package P

import androidx.compose.foundation.pager.PagerState

/** The pager's position in pages: the current page plus how far it has moved towards the next one. */
fun PagerState.e(): Float = currentPage + currentPageOffsetFraction

/** isScrollInProgress: the pager is being swiped or settling. */
fun PagerState.h(): Boolean = isScrollInProgress
