/*
 * Stores every argument of an AmountInputCard call so the card can be passed around as an object
 * and drawn later by calling it. invoke forwards the stored values unchanged.
 */
package app.amount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AmountInputLambda(
    private val currency: String,
    private val amount: String,
    private val maxDecimals: Int,
    private val onAmountChange: (String) -> Unit,
    private val modifier: Modifier,
    private val supportingText: String?
) {

    @Composable
    operator fun invoke() {
        AmountInputCard(
            currency = currency,
            amount = amount,
            maxDecimals = maxDecimals,
            onAmountChange = onAmountChange,
            modifier = modifier,
            supportingText = supportingText
        )
    }
}
