/*
 * Captures every argument of InfoCard.FuturesList so that the composable can be run again later as
 * a Composer function with the same inputs.
 */
package app.futures.ui

import R.*
import app.ui.shimmer.ShimmerState
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

class FuturesListContent(


    private val listState: LazyListState,

    private val pagingData: LazyPagingItems<*>,

    private val onItemClick: Function1<Any, Unit>,

    private val isRefreshing: Boolean,

    private val onRetry: Function0<Unit>,

    private val isLoading: Function1<Boolean, Unit>,

    private val hasData: Function1<Boolean, Unit>,

    private val onResetFilter: Function0<Unit>,

    private val isCompact: Boolean,

    private val showFilter: Function0<Unit>,

    private val navigateToAllPacks: Function0<Unit>,

    private val shimmerState: ShimmerState,

    private val modifier: Modifier?,

    private val changed: Int,

    private val changed1: Int,

    private val defaults: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The Int passed in is ignored. The stored changed flags are used instead: the first has bit 0
     * forced on before it goes through Ej.b_2.m, the second goes through unchanged, and defaults
     * is passed as it was stored.
     */
    override fun invoke(
        composer: Composer,
        changedIgnored: Int
    ) {

        // The arguments must keep FuturesList's parameter order. Several of them share a type,
        // such as Function0 and Boolean, so swapping two of them would still compile but would
        // pass the wrong values.
        InfoCard.FuturesList(
            listState,
            pagingData,
            onItemClick,
            isRefreshing,
            onRetry,
            isLoading,
            hasData,
            onResetFilter,
            isCompact,
            showFilter,
            navigateToAllPacks,
            shimmerState,
            modifier,
            composer,
            Ej.b_2.m(changed or 1),
            Ej.b_2.m(changed1),
            defaults
        )
    }
}
