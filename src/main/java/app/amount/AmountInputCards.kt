/*
 * Builds the amount entry card: a text field for the amount above a percentage selector, both
 * inside a ZCard, plus a shimmerPlaceholder card with the same shell for loading. The caller owns
 * all state. The field shows amount exactly as given, and an edit reaches onAmountUpdate only if
 * it passes a fraction-digit check, so a rejected edit leaves the old text on screen. The leading
 * and trailing slots are filled by building AmountLeadingContent and AmountTrailingContent and
 * invoking them at once. The shimmer state defaults to a remembered one, but a caller can pass its
 * own to share it.
 */
package app.amount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.textfield.TextField
import app.ui.bottomsheet.ZCard
import app.ui.components.QuantityTextField
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.rememberShimmerState
import java.util.Locale

@Composable
fun amountCard(
    isBuy: Boolean,
    isBalanceLoading: Boolean,
    amount: String,
    selectedPercentage: Int,
    percentageEnabled: Boolean,
    onPercentageSelect: (Int) -> Unit,
    onAmountUpdate: (String) -> Unit,
    fiatValue: Double?,
    showFiatValue: Boolean,
    maxDecimals: Int,
    coinCode: String,
    otherCode: String,
    otherDecimals: Int,
    showCoinLabel: Boolean,
    showBalance: Boolean,
    onBalanceClick: () -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    shimmerState: ShimmerState = rememberShimmerState(),
) {
    // May be null. In that case the Done action does nothing because of the safe call below.
    val keyboardController = LocalSoftwareKeyboardController.current
    ZCard(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Uppercased with Locale.ROOT so the label does not change with the device language.
            // Null hides the trailing text.
            val trailingText = if (showCoinLabel) {
                stringResource(2131953300, coinCode).uppercase(Locale.ROOT)
            } else {
                null
            }
            // The placeholder and the label each switch between two string resources based on
            // isBuy.
            val placeholder = stringResource(if (isBuy) 2131951818 else 2131951903)
            val label = stringResource(if (isBuy) 2131953301 else 2131953303)

            // Any non-blank supportingText is shown under the field and also turns on its error
            // state. The field's action runs onBalanceClick, the same callback the trailing
            // content receives.
            TextField(
                label = label,
                // Cursor is kept at the end of the amount
                value = TextFieldValue(amount, TextRange(amount.length, amount.length)),
                onValueChange = { value: TextFieldValue ->
                    // Accept the input only while it has at most maxDecimals fraction digits
                    if (value.text.substringAfter('.', "").length <= maxDecimals) {
                        // With maxDecimals 2, "1.23" passes and "1.234" is dropped. Text without
                        // '.' gives an empty fraction and always passes. Only '.' is checked, so
                        // digits after a comma separator are never counted.
                        onAmountUpdate(value.text)
                    }
                },
                placeholder = placeholder,
                supportingText = supportingText,
                trailingText = trailingText,
                onAction = onBalanceClick,
                isError = !supportingText.isNullOrBlank(),
                singleLine = true,
                leadingContent = { AmountLeadingContent(coinCode)() },
                trailingContent = {
                    AmountTrailingContent(
                        isBalanceLoading,
                        shimmerState,
                        showBalance,
                        isBuy,
                        showFiatValue,
                        onBalanceClick,
                        fiatValue,
                        otherDecimals,
                        otherCode
                    )()
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
            )
            // The selection is held by the caller and reported back through onPercentageSelect.
            // The 8dp top padding is repeated in the shimmer layout.
            QuantityTextField(
                selectedPercentage = selectedPercentage,
                modifier = Modifier.padding(top = 8.dp),
                onPercentage = onPercentageSelect,
                enabled = percentageEnabled
            )
        }
    }
}

/**
 * Uses the same ZCard shell as amountCard, so the loading card keeps the same outer shape.
 */
@Composable
fun shimmerPlaceholder(shimmerState: ShimmerState, modifier: Modifier = Modifier) {
    ZCard(modifier = modifier) {
        ShimmerPlaceholderContent(shimmerState)()
    }
}
