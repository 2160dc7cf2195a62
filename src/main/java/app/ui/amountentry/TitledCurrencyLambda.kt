/*
 * Holds a title, a numeric value, a currency label, a click handler, a modifier and an enabled
 * flag, and renders them through BalanceRow when invoked as a composable.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TitledCurrencyLambda(
    private val title: String,
    private val value: Double,
    private val currency: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // The names change on the way through: value is passed as amount, and currency as
        // subtitle.
        BalanceRow(
            modifier = modifier,
            title = title,
            amount = value,
            subtitle = currency,
            onClick = onClick,
            enabled = enabled
        )
    }
}
