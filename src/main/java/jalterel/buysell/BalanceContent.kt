package jalterel.buysell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer
import trade.BuySellSide
import java.util.Locale

/**
 * The quick trade form's available balance: the quote currency's for a buy, the coin's for a
 * sell, a placeholder while it loads; a click runs [onBalanceClick].
 */
@Composable
fun BalanceContent(
    uiState: QtBuySellUiState,
    onBalanceClick: () -> Unit,
    shimmerState: ShimmerState,
    @Suppress("UNUSED_PARAMETER") screenState: QtBuySellScreenState,
    modifier: Modifier = Modifier,
) {
    val currency = if (uiState.side == BuySellSide.Buy) uiState.quoteCurrency else uiState.coinCode
    Row(modifier.fillMaxWidth().clickable(onClick = onBalanceClick), horizontalArrangement = Arrangement.SpaceBetween) {
        Text("Available", style = MaterialTheme.typography.bodySmall)
        val amount = String.format(Locale.US, "%,.2f %s", uiState.balanceInfo?.available ?: 0.0, currency)
        Text(
            amount,
            style = MaterialTheme.typography.bodySmall,
            modifier = if (uiState.isBalanceLoading) Modifier.shimmer(state = shimmerState) else Modifier,
        )
    }
}

/** [BalanceContent] in its lowered call shape: bit 4 of [default] leaves the modifier at its default. */
@Suppress("UNUSED_PARAMETER")
@JvmName("BalanceContentLowered")
fun BalanceContent(
    uiState: QtBuySellUiState,
    onBalanceClick: () -> Unit,
    shimmerState: ShimmerState,
    screenState: QtBuySellScreenState,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val m = if (default and 16 != 0) Modifier else modifier ?: Modifier
    composer.composeOn { BalanceContent(uiState, onBalanceClick, shimmerState, screenState, m) }
}
