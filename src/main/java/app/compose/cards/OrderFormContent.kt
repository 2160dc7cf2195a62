/*
 * Lays out the trade screen's order form as a column: a limit-price field shown only for a limit
 * order, a quantity field, and a row of two side buttons. Both fields read and write the inputs of
 * the shared FBuySellStateHolder, so whatever else reads that holder sees what was typed. Each
 * edit keeps only digits and dots before it is stored, and a quantity edit also calls the holder's
 * recalculate. screenContent runs the form inside a restart group and registers
 * ScreenContentLambda, so a later re-run enters again with the same arguments.
 */
package app.compose.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.future.buysell.FBuySellStateHolder
import app.trading.enums.Side
import feature.future.FutureState
import feature.future.UserState
import ralrevik.application.R
import trade.BuySellUiStatus

/**
 * The order form of the trade screen: the limit price (for a limit order, [uiState]) and the
 * quantity, typed into [screenState]; Buy/Long and Sell/Short run [onBuySell] with the side, only
 * while [isEnabled] and the user has a futures account ([UserState.orderBookState]).
 */
@Composable
fun OrderFormContent(
    uiState: BuySellUiStatus,
    userState: UserState,
    screenState: FBuySellStateHolder,
    onBuySell: (Any?) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // A null currency becomes an empty string, so the price label still formats before the pair is
    // known.
    val quote = screenState.currency.orEmpty()
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // For any other status only the quantity field is drawn; this code does not clear
        // priceInput, so a price typed earlier is still held.
        if (uiState == BuySellUiStatus.LimitType) {
            // Each keystroke drops every character that is neither a digit nor a dot, so typing
            // "12a.5" stores "12.5".
            OutlinedTextField(
                value = screenState.priceInput.value,
                onValueChange = { text -> screenState.priceInput.value = text.filter { it.isDigit() || it == '.' } },
                label = { Text(stringResource(R.string.futures_order_price, quote)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                modifier = Modifier.fillMaxWidth().testTag("form_price"),
            )
        }
        // The filtered text is stored before recalculate runs, so the recalculation sees the new
        // quantity. The label shows the pair's base, which is blank until pairInfo() returns a
        // pair.
        OutlinedTextField(
            value = screenState.quantityInput.value,
            onValueChange = { text ->
                screenState.quantityInput.value = text.filter { it.isDigit() || it == '.' }
                screenState.recalculate()
            },
            label = { Text(stringResource(R.string.futures_order_quantity, screenState.pairInfo()?.base.orEmpty())) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth().testTag("form_quantity"),
        )
        // One flag gates both buttons: a null orderBookState disables Buy and Sell even when
        // isEnabled is true.
        val enabled = isEnabled && userState.orderBookState != null
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each button takes weight 1f, so the two split the row evenly. This one passes
            // Side.BUY to onBuySell.
            Button(
                onClick = { onBuySell(Side.BUY) },
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1E9E6A)),
                modifier = Modifier.weight(1f).testTag("form_long"),
            ) { Text(stringResource(R.string.futures_buy_long)) }
            // Same callback as Buy, passing Side.SELL instead.
            Button(
                onClick = { onBuySell(Side.SELL) },
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD84B4B)),
                modifier = Modifier.weight(1f).testTag("form_short"),
            ) { Text(stringResource(R.string.futures_sell_short)) }
        }
    }
}

/**
 * [OrderFormContent] in its lowered call shape, a restart group re-run by [ScreenContentLambda]:
 * bit 5 of [defaultsFlags] means no modifier. [appState] is the futures state the form belongs to.
 */
fun screenContent(
    uiState: BuySellUiStatus,
    userState: UserState,
    screenState: FBuySellStateHolder,
    onBuySell: (Any?) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier?,
    appState: FutureState?,
    composer: Composer?,
    changed: Int,
    defaultsFlags: Int,
) {
    // A null composer throws here. The constant key identifies this restart group.
    val group = composer!!.startRestartGroup(1532260021)
    group.composeOn {
        // Bit 5 (value 32) or a null modifier gives the plain Modifier. For example, defaultsFlags
        // = 32 ignores a supplied modifier. appState is not passed to the form.
        OrderFormContent(uiState, userState, screenState, onBuySell, isEnabled, if (defaultsFlags and 32 != 0 || modifier == null) Modifier else modifier)
    }
    // The scope keeps the arguments as received, including the unresolved modifier and
    // defaultsFlags, so each re-run resolves the default again.
    group.endRestartGroup()?.updateScope(
        ScreenContentLambda(uiState, userState, screenState, onBuySell, isEnabled, modifier, appState, changed, defaultsFlags)
    )
}
