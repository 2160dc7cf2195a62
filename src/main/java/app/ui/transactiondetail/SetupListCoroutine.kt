/*
 * Suspend function object that waits half a second, then requests a transaction list. The request
 * uses the current currency symbol, 20 items per page, the given page index and the fragment's
 * guid. Each resulting paging snapshot is submitted to the fragment's list adapter.
 */
package app.ui.transactiondetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import ralrevik.application.data.managers.CurrencyManager

class  SetupListCoroutine(
    val fragment: TransactionDetailFragment,
    val pageIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /** The shape the send screen launches it in (lowered: a trailing completion, null). */
    constructor(fragment: TransactionDetailFragment, pageIndex: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(fragment, pageIndex)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(500)
        val viewModel = fragment.viewModel
        val currencySymbol: String = CurrencyManager.getInstance().getCurrency().currencySymbol
        val data = viewModel.getTransactionList(
            currencySymbol,
            20,
            pageIndex, fragment.guid
        )

        // collectLatest cancels the submission of an older snapshot when a newer one arrives, and
        // run returns only when the flow completes.
        data.collectLatest { pagingData ->
            fragment.mainListAdapter.submitData(pagingData)
        }
    }

}
