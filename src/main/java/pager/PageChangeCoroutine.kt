package pager

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that moves [pagerState] to its next page, back to the first after the last. */
class PageChangeCoroutine(
    private val pagerState: PagerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = pagerState.pageCount
        if (count == 0) return
        pagerState.animateScrollToPage((pagerState.currentPage + 1) % count)
    }
}
