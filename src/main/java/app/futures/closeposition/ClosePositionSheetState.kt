/*
 * Holds the close-position sheet's Compose state and the actions that fill it. show loads a
 * position's pair, size, precision and live price, then launches the sheet's appearance on the
 * stored scope. confirm and setPrice replace the limit price, and launchHide hides the sheet. The
 * quantity and percentage helper classes write these same fields and the sheet composable reads
 * them on recomposition, so every field is shared mutable state.
 */
package app.futures.closeposition

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.future.PositionData
import app.trading.enums.OrderType
import core.formatDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prices.PriceInfo
import java.math.BigDecimal

public class ClosePositionSheetState(sheetState: SheetState, coroutineScope: CoroutineScope) {
    public val sheetState: SheetState
    public val orderType: MutableState<OrderType>
    public val quantity: MutableState<String>
    public val availableQuantity: MutableDoubleState
    public val decimalPlaces: MutableIntState
    public val price: MutableState<String>
    public val pair: MutableState<String>
    public val errorMessage: MutableState<String?>
    public val percentage: MutableIntState
    public val coroutineScope: CoroutineScope
    /**
     * Starts as a limit order at 100 percent with two decimal places and empty text fields; show
     * later overwrites all of these except the order type.
     */
    init {
        this.sheetState = sheetState
        this.coroutineScope = coroutineScope
        orderType = mutableStateOf<OrderType>(OrderType.LIMIT)
        quantity = mutableStateOf("")
        availableQuantity = mutableDoubleStateOf(0.0)
        decimalPlaces = mutableIntStateOf(2)
        price = mutableStateOf("")
        pair = mutableStateOf("")
        errorMessage = mutableStateOf<String?>(null)
        percentage = mutableIntStateOf(100)
    }
    public fun setPrice(price: String) {
        this.price.value = price
    }

    /**
     * Opens the sheet to close [quantity] of [position]: the pair, the position's size as the
     * available quantity (its decimals as the quantity's), the live price of [priceMap] as the
     * limit price.
     */
    public fun show(position: PositionData?, quantity: Double, priceMap: Map<String, PriceInfo>) {
        if (position == null) return
        pair.value = position.symbol
        availableQuantity.doubleValue = position.quantity
        // Quantity precision is the position size's scale: 1.250 gives 2, while 100.0 strips to a
        // negative scale and is raised to 0.
        decimalPlaces.intValue = BigDecimal.valueOf(position.quantity).stripTrailingZeros().scale().coerceAtLeast(0)
        this.quantity.value = formatDecimal(quantity, decimalPlaces.intValue, 1)
        // A requested quantity at or above the full size counts as 100 percent; anything smaller
        // stores -1 instead of a percentage.
        percentage.intValue = if (quantity >= position.quantity) 100 else -1
        // Without a live price for the pair, the previous price text stays. toPlainString keeps
        // very large or very small prices out of exponent form.
        priceMap[position.symbol]?.price()?.let { price.value = BigDecimal.valueOf(it).toPlainString() }
        errorMessage.value = null
        // Runs only after all fields are set, so the sheet appears with the new values.
        coroutineScope.launch { ShowSheetCoroutine(this@ClosePositionSheetState)() }
    }

    /** Sets the limit price to the live price of [refresh]'s position (the "mark" action). */
    public fun confirm(refresh: PriceRefreshState, priceMap: Map<String, PriceInfo>) {
        // A null position, or a pair missing from the map, returns early and leaves the price
        // unchanged.
        val live = priceMap[refresh.position?.symbol]?.price() ?: return
        setPrice(BigDecimal.valueOf(live).toPlainString())
    }

    /** Hides the sheet and clears its error, on the sheet's scope. */
    public fun launchHide() {
        coroutineScope.launch { HideSheetCoroutine(this@ClosePositionSheetState)() }
    }
}
