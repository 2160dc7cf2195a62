package source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.ApiResult
import feature.future.transactions.TransactionRepository
import model.TransactionData

/**
 * Pages of the futures transaction history from [repo], with the filters it holds when the source
 * is made (a filter change makes a new source). Page numbers start at 1; a short page is the last.
 */
class TransactionSource(private val repo: TransactionRepository) : PagingSource<Int, TransactionData>() {

    private val filters = repo.filters.value

    override fun getRefreshKey(state: PagingState<Int, TransactionData>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionData> {
        val page = params.key ?: 1
        return when (val result = repo.fetchTransactions(page, params.loadSize, filters)) {
            is ApiResult.Success -> LoadResult.Page(
                data = result.data,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (result.data.size < params.loadSize) null else page + 1,
            )
            is ApiResult.Failure -> LoadResult.Error(Exception(result.message))
            is ApiResult.Error -> LoadResult.Error(Exception(result.message))
        }
    }
}
