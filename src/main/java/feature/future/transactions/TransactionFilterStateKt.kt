/*
 * Creates a TransactionFilterState once and recreates it only when the remembered coroutine scope
 * or the current Context changes.
 */
package feature.future.transactions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberTransactionFilterState(): TransactionFilterState {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    return remember(scope, context) {
        TransactionFilterState(scope, context)
    }
}
