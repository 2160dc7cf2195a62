package feature.future.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.core.ApiResult
import app.ui.bottomsheet.SnackbarType
import ke.OrderData
import ke.TradeData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.TransactionData
import range.DateRangeOption

/**
 * The futures transactions ViewModel (orders, trades and transfers of the transactions screen).
 * [state] holds the three paged lists from [repo] (the transactions with the repository's filters),
 * rebuilt by [reload]; the filters change through [setTypes], [setStatuses], [setDateRange] and
 * [clearFilters], each reloading the list; [sendStatement] asks for a statement by e-mail and puts
 * its outcome in [FTransactionState.statementToastInfo]. [collectJob] is the screen's running
 * refresh collection, which a new refresh cancels before it starts its own.
 */
class TransactionViewModel(val repo: TransactionRepository) : ViewModel() {
    var collectJob: Job? = null

    val state = MutableStateFlow(FTransactionState(isOnline = true))

    /** True while the latest reload was asked for by the user (pull to refresh, a new session). */
    var isManualSync = false
        private set

    init {
        reload(false)
        viewModelScope.launch { TransactionInitListener(this@TransactionViewModel)() }
    }

    /** Builds the paged lists anew, so they load from the first page with the current filters. */
    fun reload(isManualSync: Boolean) {
        this.isManualSync = isManualSync
        val config = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)
        val transactions = Pager(config) { TransactionVmCallback(this, 0)() as PagingSource<Int, TransactionData> }
            .flow.cachedIn(viewModelScope)
        val orders = Pager(config) { pages { page, size -> repo.fetchOrders(page, size) } }.flow.cachedIn(viewModelScope)
        val trades = Pager(config) { pages { page, size -> repo.fetchTrades(page, size) } }.flow.cachedIn(viewModelScope)
        state.update { it.copy(transactionData = transactions, orderData = orders, tradeData = trades) }
    }

    fun setTypes(types: Set<String>) = filter { it.copy(types = types) }

    fun setStatuses(statuses: Set<String>) = filter { it.copy(statuses = statuses) }

    /** Limits the list to [from]..[to] (epoch ms), picked as [option]; null for no limit. */
    fun setDateRange(from: Long?, to: Long?, option: DateRangeOption = DateRangeOption.Custom) =
        filter { it.copy(from = from, to = to, rangeOption = option) }

    fun clearFilters() = filter { TransactionRepository.Filters() }

    fun sendStatement(startDate: Long, endDate: Long) {
        viewModelScope.launch {
            val info = when (val result = repo.requestStatement(startDate, endDate)) {
                is ApiResult.Success -> Triple(SnackbarType.Success, "Statement requested", result.data)
                is ApiResult.Failure -> Triple(SnackbarType.Error, "Statement not sent", result.message.orEmpty())
                is ApiResult.Error -> Triple(SnackbarType.Error, "Statement not sent", result.message.orEmpty())
            }
            state.update { it.copy(statementToastInfo = info) }
        }
    }

    private fun filter(change: (TransactionRepository.Filters) -> TransactionRepository.Filters) {
        repo.filters.update(change)
        reload(false)
    }

    /** A paging source over [fetch] (pages from 1; a short page is the last). */
    private fun <T : Any> pages(fetch: suspend (Int, Int) -> ApiResult<String, List<T>>) = object : PagingSource<Int, T>() {
        override fun getRefreshKey(state: androidx.paging.PagingState<Int, T>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
            val page = params.key ?: 1
            return when (val result = fetch(page, params.loadSize)) {
                is ApiResult.Success -> LoadResult.Page(
                    result.data,
                    if (page > 1) page - 1 else null,
                    if (result.data.size < params.loadSize) null else page + 1,
                )
                is ApiResult.Failure -> LoadResult.Error(Exception(result.message))
                is ApiResult.Error -> LoadResult.Error(Exception(result.message))
            }
        }
    }

    override fun onCleared() {
        collectJob?.cancel()
        collectJob = null
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
