package app.ui.list

import androidx.compose.foundation.pager.PagerState

/** The pair detail's chart / info pages as a list that actions scroll: item 0 the chart, item 1 the info. */
class ListActionState(private val pagerState: PagerState) {
    /** Scrolls (animated) to item [index]. */
    suspend fun scrollTo(index: Int) = pagerState.animateScrollToPage(index)
}
