/*
 * Captures every argument of InfoCard.FuturesScreen so that the composable can be run again later
 * as a Composer function with the same inputs.
 */
package app.futures.ui

import R.*
import app.futures.filter.FilterState
import transactions.TransactionFilters
import app.ui.shimmer.ShimmerState
import androidx.compose.material3.SheetState
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

class FuturesPagingContent(


    private val pagingData: LazyPagingItems<*>,

    private val onRetry: Function0<Unit>,

    private val onContactUs: Function0<Unit>,

    private val isEnabled: Boolean,

    private val filters: TransactionFilters,

    private val onFilterChange: Function1<TransactionFilters, Unit>,

    private val shimmerState: ShimmerState,

    private val filterState: FilterState,

    private val isCompact: Boolean,

    private val navigateToAllPacks: Function0<Unit>,

    private val modifier: Modifier?,

    private val listState: LazyListState?,

    private val snackbarHost: SheetState?,

    private val changed: Int,

    private val changed1: Int,

    private val defaults: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The Int passed in is ignored. The stored changed value has bit 0 forced on before it goes
     * through Ej.b_2.m, changed1 goes through Ej.b_2.m unchanged, and defaults is passed as it was
     * stored.
     */
    override fun invoke(
        composer: Composer,
        changedIgnored: Int
    ) {

        // The arguments must keep FuturesScreen's parameter order. Several of them share a type,
        // such as Function0 and Boolean, so swapping two of them would still compile but would
        // pass the wrong values.
        InfoCard.FuturesScreen(

            pagingData,
            onRetry,
            onContactUs,
            isEnabled,
            filters,
            onFilterChange,
            shimmerState,
            filterState,
            isCompact,
            navigateToAllPacks,
            modifier,
            listState,
            snackbarHost,
            composer,
            Ej.b_2.m(changed or 1),
            Ej.b_2.m(changed1),
            defaults
        )
    }
}
