/*
 * Pages FPair wallet-history items from WalletRepository, using 1-based page numbers as keys. load
 * fetches one page of loadSize items and turns Success into a Page with its neighbouring keys.
 * Error, Failure or any thrown exception becomes a LoadResult.Error. getRefreshKey picks the page
 * to reload from the anchor position.
 */
package app.ui.screen

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.ApiResult
import repository.WalletRepository

class FWalletHistoryPager(private val repo: WalletRepository) : PagingSource<Int, FPair>() {
    private val initialPage = 1
    private val errorMessage = "Something went wrong, again again later."

    /**
     * Reloads the page nearest the anchor as its prevKey plus one, or else its nextKey minus one;
     * returns null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, FPair>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, FPair> {
        val currentPage = params.key ?: initialPage
        val loadSize = params.loadSize

        return try {
            when (val result = repo.fetchPage(currentPage, loadSize)) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A short page ends paging: with loadSize 20, page 3 returning 12 items gets
                    // no next key, while 20 items gives 4.
                    val nextKey = if (data.isEmpty() || data.size < loadSize) null else currentPage + 1
                    // Page 1 gets no previous key, so paging never goes below the first page.
                    val prevKey = if (currentPage > initialPage) currentPage - 1 else null
                    PagingSource.LoadResult.Page(data = data, prevKey = prevKey, nextKey = nextKey)
                }

                is ApiResult.Error -> PagingSource.LoadResult.Error(Exception(result.message))
                is ApiResult.Failure -> PagingSource.LoadResult.Error(Exception(result.message ?: result.error))
            }
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(Exception(errorMessage))
        }
    }
}
