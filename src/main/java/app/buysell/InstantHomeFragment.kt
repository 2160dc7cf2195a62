/*
 * Draws the amount form of the pack buy / sell screen. FormContent opens a restart group, settles
 * the modifier and composes Form. It then hands FormScreen the same arguments so that a
 * recomposition can call FormContent again. Form puts a LazyColumn around the rows that
 * TransferLazyColumn supplies. Each row class is a function object that Compose calls with a scope
 * and a composer, and all of them read one shared BuySellScreenState. BalanceItem and MaxHintItem
 * both write `amountText`. FeeItem and MaxHintItem read the parsed amount through
 * `getAmountValue`, and `isFocused` decides whether the charges card is open.
 */
package app.buysell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.sheet.Sheet
import packs.PackCoin
import me.FeeItem as Fee
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The pack buy / sell screen's form as the shrunk code names it: [FormContent] (a LazyColumn of
 * TransferLazyColumn's rows, restarted through FormScreen) and its rows: the amount ([BalanceItem],
 * Max fills in all that is available), the pack's coins ([CoinsItem]), the charges card
 * ([FeeItem]) and the hint to invest the whole balance ([MaxHintItem]).
 */
internal object InstantHomeFragment {

    /**
     * The form in the lowered call shape: [state] holds the amount, [interactionLocked] keeps it
     * from changing (an order under way), [fee] the charges of the amount, [coins] the pack's coins.
     * Bit 7 of [defaults] means no [modifier] was given.
     */
    fun FormContent(
        state: BuySellScreenState,
        interactionLocked: Boolean,
        sheetState: Sheet.State?,
        fee: List<*>,
        coins: List<*>,
        onBalanceClick: () -> Unit,
        showMarketValue: () -> Unit,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // This call must be matched by the endRestartGroup below. Anything composed between the
        // two calls belongs to this group and recomposes with it.
        val c = composer.startRestartGroup(-1716123468)
        // Bit 7 is the value 128. For example, when defaults is 128 the plain Modifier is used
        // even if a modifier was passed; when defaults is 0 the caller's modifier is used.
        val m = if (defaults and (1 shl 7) != 0) Modifier else modifier
        c.composeOn { Form(state, interactionLocked, sheetState, fee, coins, onBalanceClick, showMarketValue, m) }
        // endRestartGroup returns null when nothing inside the group needs to recompose. Otherwise
        // FormScreen is stored with the original modifier and defaults, so the default bit is
        // checked again on each restart.
        c.endRestartGroup()?.updateScope(FormScreen(state, interactionLocked, sheetState, fee, coins, onBalanceClick, showMarketValue, modifier, changed, defaults))
    }

    @Composable
    private fun Form(
        state: BuySellScreenState,
        interactionLocked: Boolean,
        sheetState: Sheet.State?,
        fee: List<*>,
        coins: List<*>,
        onBalanceClick: () -> Unit,
        showMarketValue: () -> Unit,
        modifier: Modifier,
    ) {
        // The controller can be null. The rows therefore call hide() through a null-safe call.
        val keyboard = LocalSoftwareKeyboardController.current
        LazyColumn(
            modifier.fillMaxWidth().testTag("trade_form"),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = TransferLazyColumn(state, sheetState, keyboard, onBalanceClick, interactionLocked, coins, showMarketValue, fee),
        )
    }

    /** The amount: its field (digits and a point), the amount's check and Max. */
    class BalanceItem(
        private val sheetState: Sheet.State?,
        private val state: BuySellScreenState,
        private val keyboard: SoftwareKeyboardController?,
        private val onBalanceClick: () -> Unit,
        private val interactionLocked: Boolean,
    ) : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The input filter keeps only digits and '.'. For example, typing "1,000" stores
                // "1000". The field and Max are disabled while interactionLocked is true, so the
                // amount cannot change during an order.
                OutlinedTextField(
                    value = state.amountText.value,
                    onValueChange = { text -> state.amountText.value = text.filter { it.isDigit() || it == '.' } },
                    label = { Text("Amount (₹)") },
                    singleLine = true,
                    enabled = !interactionLocked,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
                    trailingIcon = {
                        TextButton(onClick = { keyboard?.hide(); onBalanceClick() }, enabled = !interactionLocked, modifier = Modifier.testTag("amount_max")) { Text("Max") }
                    },
                    modifier = Modifier.fillMaxWidth().testTag("amount_input"),
                )
                // The minimum line appears only after a quote has loaded. While `quote` is null it
                // shows nothing.
                state.quote.value?.let { Text("Minimum ₹" + BuySellViewModel.format(it.minAmount), style = MaterialTheme.typography.bodySmall) }
            }
        }
    }

    /** The pack's coins with their weights, and the market value sheet. */
    class CoinsItem(
        private val sheetState: Sheet.State?,
        private val state: BuySellScreenState,
        private val coins: List<*>,
        private val showMarketValue: () -> Unit,
    ) : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            // The coins list is untyped, so entries that are not PackCoin are dropped here.
            val packCoins = coins.filterIsInstance<PackCoin>()
            Column(Modifier.fillMaxWidth().testTag("pack_coins")) {
                // The heading shows only when there are coins. The market value button below is
                // shown even when the list is empty.
                if (packCoins.isNotEmpty()) Text("Coins in this pack", style = MaterialTheme.typography.titleSmall)
                packCoins.forEach { coin ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(coin.coin)
                        Text(BuySellViewModel.format(coin.weight) + "%")
                    }
                }
                TextButton(onClick = showMarketValue) { Text("Units are priced at market value") }
            }
        }
    }

    /**
     * The charges card (ToggleFeeCardRef opens and closes it): each charge of the amount and what
     * is paid (buy: the amount, charges included) or received (sell: the amount less the charges).
     */
    class FeeItem(private val state: BuySellScreenState, private val fee: List<*>) : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            // Entries that are not fee items are dropped in the same way.
            val fees = fee.filterIsInstance<Fee>()
            val amount = state.getAmountValue
            // The whole card is hidden when the amount is zero or below, or when no fee item
            // remains.
            if (amount > 0 && fees.isNotEmpty()) {
                // Whether the card is open comes from `state.isFocused`. The toggle button below
                // uses ToggleFeeCardRef on the same state, so the label and the rows follow it.
                val open = state.isFocused.value
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton(onClick = ToggleFeeCardRef(state), modifier = Modifier.testTag("fee_toggle")) {
                        Text(if (open) "Hide charges" else "View charges")
                    }
                    if (open) {
                        fees.forEach { f ->
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(f.title)
                                Text("₹" + BuySellViewModel.format(f.amount))
                            }
                        }
                        val charges = fees.sumOf { it.amount }
                        // The total is worked out from the amount and the summed charges. For
                        // example, with an amount of 1000 and charges of 12.5 and 2.25, charges is
                        // 14.75. A sell then shows 985.25 received, and a buy shows 1000 paid.
                        val total = if (state.isSellMode) amount - charges else amount
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(if (state.isSellMode) "You receive" else "You pay", style = MaterialTheme.typography.titleSmall)
                            Text("₹" + BuySellViewModel.format(BuySellViewModel.round2(total)), style = MaterialTheme.typography.titleSmall)
                        }
                    }
                }
            }
        }
    }

    /** The hint shown when the balance left would be below the pack's minimum: invest it all. */
    class MaxHintItem(private val state: BuySellScreenState) : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            // When no quote has loaded, the available amount counts as 0.
            val available = state.quote.value?.availableAmount ?: 0.0
            // A negative amount counts as zero. For example, with 5000 available and 4800 entered,
            // left is 200; with -5 entered, left is 5000.
            val left = available - state.getAmountValue.coerceAtLeast(0.0)
            Row(Modifier.fillMaxWidth().testTag("max_hint"), horizontalArrangement = Arrangement.SpaceBetween) {
                // weight(1f) lets the text take the remaining width and wrap, which keeps the
                // button at the row's end.
                Text("₹" + BuySellViewModel.format(left) + " left would be below the minimum.", style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
                // This assignment bypasses BalanceItem's input filter. Commas are removed so the
                // text holds only characters that the filter would keep.
                TextButton(onClick = { state.amountText.value = BuySellViewModel.format(available).replace(",", "") }) { Text("Invest all") }
            }
        }
    }
}
