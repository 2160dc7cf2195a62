package futures

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import prices.PriceInfo

/**
 * The futures list's state: the pairs listed ([items], the latest figures of each) and the pair
 * last tapped ([selectedPairId]).
 */
class FutureMainState(initial: List<PriceInfo> = emptyList()) {
    val items: MutableState<List<PriceInfo>> = mutableStateOf(initial)

    val selectedPairId: MutableState<String?> = mutableStateOf(null)
}
