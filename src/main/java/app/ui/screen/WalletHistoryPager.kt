/*
 * Loads the wallet history one page at a time for Paging by calling fetch with the page number and
 * page size. The keys of neighbouring pages are computed from the current page number, and fetch
 * failures become LoadResult.Error.
 */
package app.ui.screen

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.ApiResult

/** The futures wallet's history as pages of [fetch] (pages from 1; a short page is the last). */
class WalletHistoryPager(
    private val fetch: suspend (Int, Int) -> ApiResult<String, List<FPair>>,
) : PagingSource<Int, FPair>() {

    /**
     * The refresh key is the page after the anchor page's previous page, which is the anchor page
     * itself. A prevKey of 2 gives 3; page 1 has no prevKey, so the result is null and loading
     * restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FPair>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FPair> {
        val page = params.key ?: 1
        // A full page points to page + 1; a short one ends the list. With loadSize 20, 20 rows
        // gives nextKey = page + 1, and 13 rows gives null.
        return when (val result = fetch(page, params.loadSize)) {
            is ApiResult.Success -> LoadResult.Page(
                result.data,
                if (page > 1) page - 1 else null,
                if (result.data.size < params.loadSize) null else page + 1,
            )
            is ApiResult.Failure -> LoadResult.Error(Exception(result.message ?: result.error))
            is ApiResult.Error -> LoadResult.Error(Exception(result.message))
        }
    }
}
