/*
 * Holds the transactions screen's state: paged order, trade and transaction streams, an online
 * flag and an optional statement snackbar.
 */
package feature.future.transactions

import app.ui.bottomsheet.SnackbarType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import androidx.paging.PagingData

data class FTransactionState(
    val orderData: Flow<PagingData<ke.OrderData>> = flowOf(),
    val tradeData: Flow<PagingData<ke.TradeData>> = flowOf(),
    val transactionData: Flow<PagingData<model.TransactionData>> = flowOf(),
    val isOnline: Boolean = false,
    val statementToastInfo: Triple<SnackbarType, String, String>? = null
)
