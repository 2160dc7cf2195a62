package app.zenrilor

import O.w1_2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/**
 * Compose state, so readers recompose whenever offset changes; starts at zero.
 */
class BottomSheetStates(
    val marketSheetState: w1_2,
    val tdsSheetState: w1_2,
    val bankSheetState: w1_2,
    val priceSheetState: w1_2,
    val scope: CoroutineScope
) {
    var offset by mutableStateOf(0.0)
}
