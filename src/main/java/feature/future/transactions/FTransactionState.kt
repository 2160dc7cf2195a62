package feature.future.transactions

import app.ui.bottomsheet.SnackbarType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Defaults are empty flows, offline and no toast, so a fresh state shows nothing.
 */
data class FTransactionState(
    val orderData: Flow<U2.D0_2<ke.OrderData>> = flowOf(),
    val tradeData: Flow<U2.D0_2<ke.TradeData>> = flowOf(),
    val transactionData: Flow<U2.D0_2<model.TransactionData>> = flowOf(),
    val isOnline: Boolean = false,
    val statementToastInfo: Triple<SnackbarType, String, String>? = null
)
