/*
 * Fills a lazy list from paged data and reports status back through the hasData and isLoading
 * callbacks. Items are added in a fixed order: a header for the paged items, shimmer placeholders
 * while e().a is Loading, an error item when it is Error, a footer while e().c is Loading, an
 * empty-state item when e().a is NotLoading with zero items, and a spacer when e().c.a is true.
 * Several branches can match in one pass, so each callback may be called more than once per pass.
 */
package app.futures.ui

import B.*
import V2.*
import app.ui.shimmer.ShimmerState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.LazyListScope

class LazyListBuilder(
    private val pagingData: LazyPagingItems<*>,

    private val hasData: Function1<Boolean, Unit>,
    private val isLoading: Function1<Boolean, Unit>,

    private val onItemClick: Function1<Any, Unit>,
    private val shimmerState: ShimmerState,

    private val isFilterEnabled: Boolean,

    private val onRetry: Function0<Unit>,
    private val hasActiveFilter: Boolean,

    private val navigateToAllPacks: Function0<Unit>,
    private val showFilter: Function0<Unit>,
    private val onResetFilter: Function0<Unit>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {

        // The count is read once here for the header item. The checks further down call d() again.
        val totalItemCount = pagingData.d()

        val headerItem = Z.a_2(
            1493461853,
            InfoCard.Header(pagingData, onItemClick),
            true
        )

        B.I_2.b(
            lazyColumn,
            totalItemCount,
            headerItem
        )

        val isRefreshLoading = pagingData.e().a is androidx.paging.LoadState.Loading

        // While loading, hasData is reported as true alongside isLoading, and shimmer rows are
        // added after the header.
        if (isRefreshLoading) {
            hasData.invoke(true)
            isLoading.invoke(true)

            val loadingItemKey = Z.a_2(
                -1664293086,
                InfoCard.Shimmer(shimmerState),
                true
            )

            lazyColumn.a(
                20,
                null,
                B.J_2.a,
                loadingItemKey
            )
        }

        if (pagingData.e().a is androidx.paging.LoadState.Error) {

            val errorItem = Z.a_2(
                1262375540,
                InfoCard.Error(
                    isLoading,
                    hasData,
                    isFilterEnabled,
                    pagingData,
                    onRetry
                ),
                true
            )

            B.I_2.a(
                lazyColumn,
                null,
                errorItem,
                3
            )
        }

        if (pagingData.e().c is androidx.paging.LoadState.Loading) {

            isLoading.invoke(true)

            val appendLoadingKey = Z.a_2(
                -1365172246,
                InfoCard.Footer(shimmerState),
                true
            )

            lazyColumn.a(
                5,
                null,
                B.J_2.a,
                appendLoadingKey
            )
        }

        // The empty state needs both a finished load and zero items. When items are present, the
        // branch below reports data instead.
        if (pagingData.e().a is androidx.paging.LoadState.NotLoading && pagingData.d() == 0) {

            isLoading.invoke(false)
            hasData.invoke(false)

            val emptyKey = Z.a_2(
                1110698418,
                InfoCard.Empty(
                    hasActiveFilter,
                    navigateToAllPacks,
                    showFilter,
                    onResetFilter
                ),
                true
            )

            B.I_2.a(
                lazyColumn,
                null,
                emptyKey,
                3
            )
        }

        // Any positive count reports hasData true and isLoading false. This can come right after
        // the footer branch above has reported isLoading true in the same pass.
        if (pagingData.d() > 0) {
            hasData.invoke(true)
            isLoading.invoke(false)
        }

        if (pagingData.e().c.a) {

            B.I_2.a(
                lazyColumn,
                null,
                ListItemHolder.spacerItem,
                3
            )
        }
    }
}
