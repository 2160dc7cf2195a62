/*
 * Builds the contents of the quick-trade order sheet for each stage: a spinner while the price
 * refreshes or the order is placed, a failure view with retry, and a success view with the filled
 * quantity, price and total. The two progress views share ProgressContent. The result views format
 * numbers through scaled and lay out lines through ResultRow. Their buttons only hand back the
 * callbacks they were given.
 */
package app.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.jalterel.QtTradeResult
import app.theme.StyleLocal
import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType
import ralrevik.application.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds half up via BigDecimal.valueOf, which reads the Double's shortest decimal form, so 1.005
 * at 2 places gives "1.01". A negative place count is treated as 0, toPlainString never prints an
 * exponent, and NaN or infinity throws.
 */
private fun Double.scaled(decimals: Int): String =
    BigDecimal.valueOf(this).setScale(decimals.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()

/** The order's sheet while the price is being refreshed before the order goes. */
@Composable
internal fun PriceUpdatingContent() = ProgressContent(stringResource(R.string.qt_sheet_price_updating))

/** The order's sheet while the order is being placed. */
@Composable
internal fun QtLoadingContent() = ProgressContent(stringResource(R.string.qt_sheet_placing))

/**
 * Centres a spinner above its text; the two progress stages differ only in the string passed in.
 */
@Composable
private fun ProgressContent(text: String) {
    val style = StyleLocal.current
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CircularProgressIndicator()
        Text(text, color = style.colors.text.primary, style = style.typography.body)
    }
}

/**
 * A failed order: what was asked ([orderValue] of [primaryAssetCode], priced in [secondaryAssetCode], at
 * [decimals]), the server's [errorMessage], and retry ([onRetry]) or back to quick trade ([navigateToQt]).
 */
@Composable
internal fun QtErrorContent(
    isBuyOrder: Boolean,
    isLimitOrder: Boolean,
    orderValue: Double,
    errorMessage: String,
    primaryAssetCode: String,
    secondaryAssetCode: String,
    decimals: Int,
    navigateToQt: () -> Unit,
    onRetry: () -> Unit,
) {
    val style = StyleLocal.current
    Column(
        Modifier.fillMaxWidth().padding(16.dp).testTag("qt_order_error"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(painterResource(R.drawable.ic_failure), null, Modifier.size(56.dp))
        Text(stringResource(R.string.qt_sheet_failed), color = style.colors.text.primary, style = style.typography.title)
        // The amount is rounded to decimals before display, e.g. 12.3456 at 2 becomes 12.35; the
        // secondary code comes before the primary in this call.
        QtAmountText(isBuyOrder, isLimitOrder, false, orderValue.scaled(decimals).toDouble(), secondaryAssetCode, primaryAssetCode)
        // A blank server message leaves the text out rather than showing an empty line.
        if (errorMessage.isNotEmpty()) Text(errorMessage, color = style.colors.text.secondary, style = style.typography.body)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons weigh 1f, so each gets half the row; back is the outlined one, retry
            // the filled one.
            OutlinedButton(navigateToQt, Modifier.weight(1f)) { Text(stringResource(R.string.qt_sheet_back)) }
            Button(onRetry, Modifier.weight(1f)) { Text(stringResource(R.string.qt_sheet_retry)) }
        }
    }
}

/**
 * A placed order: the [tradeResult] (side, type, quantity at [maxDecimals], price and final amount at
 * [decimals]), then the orders ([navigateToOrders]) or back to quick trade ([navigateToQt]).
 */
@Composable
internal fun QtSuccessContent(
    orderValue: Double,
    primaryAssetCode: String,
    secondaryAssetCode: String,
    tradeResult: QtTradeResult,
    decimals: Int,
    maxDecimals: Int,
    navigateToQt: () -> Unit,
    navigateToOrders: () -> Unit,
) {
    val style = StyleLocal.current
    val isBuy = tradeResult.side == OrderSide.BUY
    // Every order type other than Market is shown as a limit order.
    val isLimit = tradeResult.type != OrderType.Market
    Column(
        Modifier.fillMaxWidth().padding(16.dp).testTag("qt_order_success"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Image(painterResource(R.drawable.ic_success), null, Modifier.size(56.dp))
        // Unlike the failure view, orderValue is passed here without rounding.
        QtAmountText(isBuy, isLimit, false, orderValue, secondaryAssetCode, primaryAssetCode)
        // Quantity keeps maxDecimals while price and total keep decimals, e.g. 0.123456 at 4 reads
        // "0.1235" followed by the primary code.
        ResultRow(stringResource(R.string.qt_sheet_quantity), tradeResult.quantity.scaled(maxDecimals) + " " + primaryAssetCode)
        ResultRow(stringResource(R.string.qt_sheet_price), tradeResult.price.scaled(decimals) + " " + secondaryAssetCode)
        ResultRow(stringResource(R.string.qt_sheet_total), tradeResult.finalAmount.scaled(decimals) + " " + secondaryAssetCode)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Orders is the outlined button, and Done, which returns to quick trade, is the filled
            // one.
            OutlinedButton(navigateToOrders, Modifier.weight(1f)) { Text(stringResource(R.string.qt_sheet_orders)) }
            Button(navigateToQt, Modifier.weight(1f)) { Text(stringResource(R.string.qt_sheet_done)) }
        }
    }
}

/**
 * The title takes all the width the value leaves, which pushes the value to the row's end.
 */
@Composable
private fun ResultRow(title: String, value: String) {
    val style = StyleLocal.current
    Row(Modifier.fillMaxWidth()) {
        Text(title, Modifier.weight(1f), color = style.colors.text.secondary, style = style.typography.body)
        Text(value, color = style.colors.text.primary, style = style.typography.body)
    }
}
