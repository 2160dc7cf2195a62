/*
 * Lays out the close sheet's order form as one column: a limit switch, a price field for limit
 * orders only, a quantity field, optional percentage chips and the action button. The composable
 * holds no state of its own. Every value comes in as a parameter and every change goes back out
 * through a callback, so the caller owns the form and must feed new text back into price and
 * quantity for the fields to change. The quantity input object serves twice: it takes typed text
 * as the field's change handler, and it gives its state to the percentage presets.
 */
package app.futures.closeposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ActionButton

/**
 * The close sheet's form: the limit switch ([isLimit]), the limit price with its "Mark" shortcut
 * (limit only), the quantity in [coinCode] with the available quantity and the percentage presets
 * ([showPercentages]), the error, and the button titled [buttonTitle] (loading while
 * [isLoading]). Its caller is ClosePositionBottomSheet; the presets run the first commit's
 * PercentageSelectedCoroutine.
 */
@Composable
fun TradeScreenContent(
    isLimit: Boolean,
    price: String,
    isLoading: Boolean,
    quantity: String,
    coinCode: String,
    currency: String,
    errorMessage: String?,
    showPercentages: Boolean,
    selectedPercentage: Int,
    buttonTitle: Int,
    onLimitChange: (Boolean) -> Unit,
    quantityInput: InstantHomeFragment,
    onPriceChange: (String) -> Unit,
    onMarkClick: () -> Unit,
    onPlaceOrder: () -> Unit,
    isButtonEnabled: Boolean,
    availableQuantity: String,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Limit order")
            Switch(checked = isLimit, onCheckedChange = onLimitChange)
        }
        // With isLimit false the price field leaves composition entirely; the price string is
        // still passed in but is not shown.
        if (isLimit) {
            OutlinedTextField(
                value = price,
                onValueChange = onPriceChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Price ($currency)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                trailingIcon = { TextButton(onClick = onMarkClick) { Text("Mark") } },
                singleLine = true,
            )
        }
        // Whenever errorMessage is set, the supporting line shows the error in place of the
        // available amount and the field turns to its error look.
        OutlinedTextField(
            value = quantity,
            onValueChange = quantityInput,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Quantity ($coinCode)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            isError = errorMessage != null,
            supportingText = { Text(errorMessage ?: "Available: $availableQuantity $coinCode") },
            singleLine = true,
        )
        if (showPercentages) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (percentage in listOf(25, 50, 75, 100)) {
                    // At most one chip shows as selected, the one equal to selectedPercentage; any
                    // other value, such as 0, marks none. A tap builds a
                    // PercentageSelectedCoroutine from the input's state and the preset and
                    // invokes it at once.
                    FilterChip(
                        selected = percentage == selectedPercentage,
                        onClick = { PercentageSelectedCoroutine(quantityInput.state, percentage)() },
                        label = { Text("$percentage%") },
                    )
                }
            }
        }
        // buttonTitle is a string resource id resolved here. Because the button is disabled while
        // isLoading, onPlaceOrder can't be tapped again while a placement runs.
        ActionButton(
            title = stringResource(buttonTitle),
            onClick = onPlaceOrder,
            modifier = Modifier.padding(top = 8.dp),
            enabled = isButtonEnabled && !isLoading,
            fillWidth = true,
            isLoading = isLoading,
        )
    }
}
