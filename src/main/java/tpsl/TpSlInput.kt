package tpsl

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** One page of the take-profit/stop-loss sheet: the trigger [price] and the [quantity] typed. */
class TpSlInput {
    var price: String by mutableStateOf("")
    var quantity: String by mutableStateOf("")
}
