package app.ui.pricealert

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * The price alert sheet: the [price] typed in and how far it is from the price the alert starts
 * from, in percent ([changePercent], null while the typed price is not a number); steps run on [scope].
 */
class PriceAlertSheetState(val scope: CoroutineScope) {
    val price: MutableState<String> = mutableStateOf("")
    val changePercent: MutableState<Double?> = mutableStateOf(null)
}
