/*
 * Keeps every argument of one TradeInputFields call, with its two changed-flag words and its
 * defaults mask, so the composer can run that call again when the scope is invalidated; invoke
 * replays it on whichever composer it is handed, in the original argument order.
 */
package app.amount

import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The restart block of [TradeInputFields]: composes it again with the arguments and flags it was given. */
class TradeInputFieldsRestart(
    private val hasError: Boolean,
    private val amount: String,
    private val quantity: String,
    private val balanceDisabled: Boolean,
    private val selectedPercentage: Int,
    private val isEnabled: Boolean,
    private val onAmountUpdate: (String) -> Unit,
    private val onQuantityUpdate: (String) -> Unit,
    private val onPercentageSelect: (Int) -> Unit,
    private val amountBalance: Double?,
    private val quantityBalance: Double?,
    private val decimalPlacement: Pair<Int, Int>,
    private val showBalance: Boolean,
    private val coinCode: String,
    private val currency: String,
    private val onBalanceClick: () -> Unit,
    private val modifier: Modifier?,
    private val items: List<MessageItem>?,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read; only the first flag word gets its lowest bit set (changed or
     * 1) before both go through updateChangedFlags, and defaults passes unchanged, so omitted
     * arguments still take their defaults.
     */
    override fun invoke(composer: Composer, force: Int) = TradeInputFields(
        hasError, amount, quantity, balanceDisabled, selectedPercentage, isEnabled, onAmountUpdate, onQuantityUpdate,
        onPercentageSelect, amountBalance, quantityBalance, decimalPlacement, showBalance, coinCode, currency,
        onBalanceClick, modifier, items, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults,
    )
}
