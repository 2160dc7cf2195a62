/*
 * BalanceCard settles its modifier from bit 7 of defaults and never reads changed. Inside
 * composeOn it builds a themed card with four parts: a balance row with an optional level banner,
 * the amount, a bank status banner, and the action buttons. Each tap is passed on to the lambda
 * the caller gave for it.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.bottomsheet.AlertType
import app.ui.bottomsheet.StatusBanner
import app.ui.bottomsheet.ZCard
import ralrevik.application.R
import status.BankStatus
import java.util.Locale

/** The settings page's balance card, in the lowered call shape that its content lambda calls. */
object InstantHomeFragment {

    /**
     * The fiat balance card: [amount] in [currency], the bank's [bankStatus] (none when null), deposit
     * ([onDeposit]) and withdraw ([onWithdraw]) while [enabled], history ([onHistory]) and, without a linked
     * bank, linking one ([onLinkBank]). [level] is the account level shown beside the balance (none below 1).
     * A set bit 7 of [defaults] means no modifier.
     */
    fun BalanceCard(
        amount: Double,
        currency: String,
        bankStatus: BankStatus?,
        onDeposit: () -> Unit,
        onWithdraw: () -> Unit,
        onHistory: () -> Unit,
        onLinkBank: () -> Unit,
        modifier: Modifier?,
        level: Int,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Bit 7 is 128, so defaults = 128 gives a plain Modifier. Otherwise a null modifier also
        // falls back to Modifier.
        val mod = if (defaults and (1 shl 7) != 0) Modifier else modifier ?: Modifier
        composer.composeOn {
            val style = StyleLocal.current
            ZCard(mod.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.total_balance), Modifier.weight(1f), color = style.colors.text.secondary)
                        // A level of 0 or below shows no banner, and level 2 fills the
                        // account_level string with 2.
                        if (level > 0) StatusBanner(stringResource(R.string.account_level, level), AlertType.Blue)
                    }
                    // The card shows the currency code, not a symbol, for example "INR" and 1234.5
                    // give "INR 1,234.50".
                    Text("$currency " + String.format(Locale.US, "%,.2f", amount), style = style.typography.amount, color = style.colors.text.primary)
                    // A null status shows nothing, Linked and Verified show green, and Pending
                    // shows yellow. Any other status falls to the gray banner, which is the only
                    // place onLinkBank can run.
                    when (bankStatus) {
                        null -> Unit
                        BankStatus.Linked, BankStatus.Verified -> StatusBanner(stringResource(R.string.bank_linked_title), AlertType.Green)
                        BankStatus.Pending -> StatusBanner(stringResource(R.string.bank_pending_title), AlertType.Yellow)
                        else -> StatusBanner(stringResource(R.string.bank_not_linked_title), AlertType.Gray, onClick = onLinkBank)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The enabled flag applies to deposit and withdraw only. The history
                        // button below stays active either way.
                        Button(onDeposit, Modifier.weight(1f), enabled = enabled) { Text(stringResource(R.string.futures_deposit)) }
                        OutlinedButton(onWithdraw, Modifier.weight(1f), enabled = enabled) { Text(stringResource(R.string.account_withdraw)) }
                    }
                    TextButton(onHistory) { Text(stringResource(R.string.history)) }
                }
            }
        }
    }
}
