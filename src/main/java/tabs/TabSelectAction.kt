package tabs

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step of a tab tap: the pager scrolls to the tab's page. */
class TabSelectAction(
    private val tabBar: TabBarState,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tabBar.pagerState.animateScrollToPage(index)
    }
}
