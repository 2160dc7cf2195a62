package app.futures.closeposition

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.trading.enums.OrderType
import kotlinx.coroutines.CoroutineScope

/**
 * Every field is Compose state, so writes from the action classes recompose the sheet without
 * extra signalling.
 */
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
    init {
        this.sheetState = sheetState
        this.coroutineScope = coroutineScope
        orderType = mutableStateOf<OrderType>(OrderType.LIMIT)
        quantity = mutableStateOf("")
        availableQuantity = mutableDoubleStateOf(0.0)
        // Only PercentageSelectedCoroutine reads this, to format the quantity it computes from a
        // percentage.
        decimalPlaces = mutableIntStateOf(2)
        price = mutableStateOf("")
        pair = mutableStateOf("")
        errorMessage = mutableStateOf<String?>(null)
        // Preset selections overwrite this; a typed quantity sets it to -1.
        percentage = mutableIntStateOf(100)
    }
    public fun setPrice(price: String) {
        this.price.value = price
    }
}
