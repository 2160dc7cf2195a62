/*
 * Builds the take-profit / stop-loss form for the position held in an AddTpslSheetState and checks
 * it as the user types. PositionBottomSheet keeps four text fields per position. On each
 * recomposition it rebuilds a TpslCheck from the live mark price and the free quantities, and
 * feeds that check's error and PnL estimate to the two TpslFields groups. Confirm hands the parsed
 * values to FormScreen.createTpsl only once at least one trigger price is set, both sides pass and
 * no request is loading. TpslCheck holds the direction-dependent rules, so a long and a short
 * mirror each other.
 */
package app.ui.pricealert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.common.PairState
import app.future.PositionData
import app.trading.enums.PositionDirection
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.ZBottomSheetWithHeader
import app.ui.position.FormScreen
import app.ui.position.PriceUiState
import formatting.AmountFormatter
import org.koin.androidx.compose.koinViewModel
import prices.PriceInfo

/**
 * The take-profit / stop-loss sheet of [state]'s position: a trigger price and a quantity for each,
 * checked against the live price of [priceMap] (a long's take-profit above it and its stop-loss
 * below it but above the liquidation price; the other way round for a short) and against the
 * quantity free for each; "Confirm" places the orders through the positions' view model
 * ([formScreen]); [uiState] shows while it runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PositionBottomSheet(
    uiState: PriceUiState,
    onDismiss: () -> Unit,
    priceMap: Map<String, PriceInfo>,
    modifier: Modifier = Modifier,
    state: AddTpslSheetState,
    formScreen: FormScreen = koinViewModel(),
) {
    // With no position there is nothing to compose, so once hide() clears positionState after the
    // sheet closes, the sheet leaves composition.
    val position = state.positionState.value ?: return
    ZBottomSheetWithHeader(
        sheetState = state.sheetState,
        title = "TP/SL ${position.symbol}",
        modifier = modifier,
        onDismiss = onDismiss,
    ) {
        // Keyed on the position, so picking another position starts the fields over: prices empty,
        // quantities at the free amounts formatted to the pair's quantity precision.
        var tpPrice by remember(position) { mutableStateOf("") }
        var slPrice by remember(position) { mutableStateOf("") }
        var tpQuantity by remember(position) { mutableStateOf(AmountFormatter.format(state.availQuantityState.value.first, precisionOf(state))) }
        var slQuantity by remember(position) { mutableStateOf(AmountFormatter.format(state.availQuantityState.value.second, precisionOf(state))) }
        // Without a live price for the symbol, the entry price stands in as the mark the rules
        // compare against.
        val mark = priceMap[position.symbol]?.price() ?: state.entryPriceState.value
        // Rebuilt on every recomposition, so the checks follow both typing and price ticks.
        val check = TpslCheck(position, mark, state.availQuantityState.value)
        val tpError = check.takeProfitError(tpPrice, tpQuantity)
        val slError = check.stopLossError(slPrice, slQuantity)
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Mark price: ${AmountFormatter.format(mark, state.currentPairInfo()?.pricePrecision ?: 2)}")
            TpslFields("Take profit", tpPrice, { tpPrice = it }, tpQuantity, { tpQuantity = it }, tpError,
                check.estimate(tpPrice, tpQuantity))
            TpslFields("Stop loss", slPrice, { slPrice = it }, slQuantity, { slQuantity = it }, slError,
                check.estimate(slPrice, slQuantity))
            // A side with a blank price yields no error, so Confirm needs at least one price to
            // have something to place.
            val anySet = tpPrice.isNotBlank() || slPrice.isNotBlank()
            // A blank price reaches createTpsl as null, and a quantity that does not parse reaches
            // it as 0.0.
            ActionButton(
                title = "Confirm",
                onClick = {
                    formScreen.createTpsl(
                        position,
                        tpPrice.toDoubleOrNull(), tpQuantity.toDoubleOrNull() ?: 0.0,
                        slPrice.toDoubleOrNull(), slQuantity.toDoubleOrNull() ?: 0.0,
                    )
                },
                enabled = anySet && tpError == null && slError == null && uiState.pairState != PairState.Loading,
                fillWidth = true,
                isLoading = uiState.pairState == PairState.Loading,
            )
        }
    }
}

/**
 * Falls back to 2 decimals while the pair is unknown.
 */
private fun precisionOf(state: AddTpslSheetState): Int = state.currentPairInfo()?.quantityPrecision ?: 2

@Composable
private fun TpslFields(
    label: String,
    price: String,
    onPrice: (String) -> Unit,
    quantity: String,
    onQuantity: (String) -> Unit,
    error: String?,
    estimate: String?,
) {
    // The supporting line shows the error if there is one, else the estimate, else nothing. A
    // quantity error also appears here, since the quantity field has no error text of its own.
    OutlinedTextField(
        value = price, onValueChange = onPrice, modifier = Modifier.fillMaxWidth(),
        label = { Text("$label trigger price") }, isError = error != null,
        supportingText = { Text(error ?: estimate.orEmpty()) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true,
    )
    OutlinedTextField(
        value = quantity, onValueChange = onQuantity, modifier = Modifier.fillMaxWidth(),
        label = { Text("$label quantity") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true,
    )
}

/** The sheet's price and quantity rules for [position] at the live price [mark]. */
internal class TpslCheck(private val position: PositionData, private val mark: Double, private val free: Pair<Double, Double>) {
    /**
     * Any direction other than LONG is checked as a short.
     */
    private val long = position.direction == PositionDirection.LONG

    /**
     * Null means acceptable. For a long at mark 100, a price of 110 passes on to the quantity
     * check, while 100 or 95 fails; for a short the bounds flip.
     */
    fun takeProfitError(price: String, quantity: String): String? {
        if (price.isBlank()) return null
        val p = price.toDoubleOrNull() ?: return "Enter a valid price"
        if (long && p <= mark) return "Take profit must be above the mark price"
        if (!long && p >= mark) return "Take profit must be below the mark price"
        return quantityError(quantity, free.first)
    }

    /**
     * For a long at mark 100 with liquidation 80, a price of 85 passes, 80 or 75 fails the
     * liquidation rule and 100 fails the mark rule. A liquidation price of 0 or less skips the
     * liquidation rule.
     */
    fun stopLossError(price: String, quantity: String): String? {
        if (price.isBlank()) return null
        val p = price.toDoubleOrNull() ?: return "Enter a valid price"
        if (long && p >= mark) return "Stop loss must be below the mark price"
        if (!long && p <= mark) return "Stop loss must be above the mark price"
        val liquidation = position.liquidationPrice
        if (liquidation > 0.0 && (if (long) p <= liquidation else p >= liquidation)) return "Stop loss must be before the liquidation price"
        return quantityError(quantity, free.second)
    }

    /**
     * Checks against the first (TP) or second (SL) free quantity. With 2 free, 2 passes and 2.5
     * fails, while a blank, 0 or negative quantity asks for a quantity.
     */
    private fun quantityError(quantity: String, max: Double): String? {
        val q = quantity.toDoubleOrNull() ?: return "Enter a quantity"
        if (q <= 0.0) return "Enter a quantity"
        if (q > max) return "Value entered is higher than the available quantity"
        return null
    }

    /** The estimated PnL when [price] triggers for [quantity]. */
    fun estimate(price: String, quantity: String): String? {
        // Returns null, so no estimate shows, until price, quantity and entry price are all known.
        val p = price.toDoubleOrNull() ?: return null
        val q = quantity.toDoubleOrNull() ?: return null
        val entry = position.entryPrice ?: return null
        // A long gives (price − entry) × quantity, so entry 100, price 110 and quantity 2 give 20.
        // A short gives (entry − price) × quantity, so a price of 90 gives 20 too.
        return "Estimated PnL: ${AmountFormatter.format((if (long) p - entry else entry - p) * q)}"
    }
}
