/*
 * Lets a fixed set of amount-entry values and callbacks be passed wherever a parameterless
 * composable function is expected. When invoked, it forwards every captured field by name to
 * AmountInputCard. No state is kept here, so showing different values needs a new instance. User
 * input leaves only through the captured callbacks.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AmountInputLambda(
    private val fiatIconUrl: String,
    private val amount: String,
    private val fiatRate: Double,
    private val balance: Double,
    private val onAmountUpdate: (String) -> Unit,
    private val onDone: () -> Unit,
    private val onBalanceClick: () -> Unit,
    private val onPercentageClick: (String) -> Unit,
    private val enabled: Boolean,
    private val percentage: Double,
    private val showFiat: Boolean,
    private val currency: String,
    private val modifier: Modifier,
    private val hint: String,
    private val isError: Boolean,
    private val isEnabled: Boolean
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // Both enabled and isEnabled are passed through separately, and nothing here combines
        // them.
        AmountInputCard(
            fiatIconUrl = fiatIconUrl,
            amount = amount,
            onAmountUpdate = onAmountUpdate,
            modifier = modifier,
            onDone = onDone,
            onBalanceClick = onBalanceClick,
            onPercentageClick = onPercentageClick,
            showFiat = showFiat,
            fiatRate = fiatRate,
            balance = balance,
            percentage = percentage,
            currency = currency,
            hint = hint,
            isError = isError,
            enabled = enabled,
            isEnabled = isEnabled
        )
    }
}
