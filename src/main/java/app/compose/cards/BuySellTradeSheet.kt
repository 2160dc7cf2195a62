/*
 * Composes the trade sheet by hand: the function opens a restart group on the given composer,
 * draws through composeOn, then closes the group. It then hands Compose a TradeSheetLambda holding
 * every argument, so the same call can be replayed when the scope is invalidated. Both sides come
 * from one list, so Long and Short share one button layout.
 */
package app.compose.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.trade.TradeType
import ralrevik.application.R

/**
 * The trade sheet's buttons in their lowered call shape (a restart group that [TradeSheetLambda] kind
 * 0 re-runs): the free [margin] in [currency], then Buy/Long ([onBuyLong]) and Sell/Short
 * ([onSellShort]), each with the margin it takes ([buyMargin], [sellMargin]); the side of
 * [tradeType] is outlined; both are enabled by [flag]. Bit 8 of [defaultsFlags] means no modifier.
 */
fun buySellTradeSheet(
    tradeType: TradeType,
    buyMargin: String,
    sellMargin: String,
    margin: String,
    currency: String,
    flag: Boolean,
    onBuyLong: () -> Unit,
    onSellShort: () -> Unit,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int,
    defaultsFlags: Int,
) {
    // composer must not be null; the !! throws otherwise.
    val group = composer!!.startRestartGroup(-1489312907)
    group.composeOn {
        // Bit 8 forces the default: defaultsFlags 256 gives Modifier even when a modifier is
        // passed, and a null modifier gives Modifier as well.
        val m = if (defaultsFlags and 256 != 0 || modifier == null) Modifier else modifier
        Column(m.fillMaxWidth().padding(16.dp).testTag("trade_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.futures_order_available, margin, currency))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                listOf(
                    Triple(TradeType.LONG, buyMargin, onBuyLong),
                    Triple(TradeType.SHORT, sellMargin, onSellShort),
                ).forEach { (type, need, onClick) ->
                    val long = type == TradeType.LONG
                    // Only the button whose side equals tradeType gets the 2.dp border. Each
                    // button takes half the row through weight(1f), and flag enables or disables
                    // both at once.
                    Button(
                        onClick = onClick,
                        enabled = flag,
                        colors = ButtonDefaults.buttonColors(containerColor = if (long) Color(0xFF1E9E6A) else Color(0xFFD84B4B)),
                        border = if (type == tradeType) BorderStroke(2.dp, Color.White) else null,
                        modifier = Modifier.weight(1f).testTag(if (long) "trade_sheet_long" else "trade_sheet_short"),
                    ) {
                        Column {
                            Text(stringResource(if (long) R.string.futures_buy_long else R.string.futures_sell_short))
                            // The margin that side needs, e.g. "12.5 USDT".
                            Text("$need $currency")
                        }
                    }
                }
            }
        }
    }
    // endRestartGroup returns null when no restart scope is needed, and then nothing is stored;
    // otherwise the lambda re-runs this function with the same arguments.
    group.endRestartGroup()?.updateScope(
        TradeSheetLambda(tradeType, buyMargin, sellMargin, margin, currency, flag, onBuyLong, onSellShort, modifier, changed, defaultsFlags)
    )
}
