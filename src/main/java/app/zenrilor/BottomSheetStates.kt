package app.zenrilor

import Cj.M_2
import O.w1_2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Compose state, so readers recompose whenever offset changes; starts at zero.
 */
class BottomSheetStates(
    val marketSheetState: w1_2,
    val tdsSheetState: w1_2,
    val bankSheetState: w1_2,
    val priceSheetState: w1_2,
    val scope: M_2
) {
    var offset by mutableStateOf(0.0)
}
