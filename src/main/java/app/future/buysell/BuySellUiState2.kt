package app.future.buysell

import model.OrderBookState
import pairs.PairInfo
import repository.FuturePosition

/**
 * The futures order form's state as the order sheet reads it: [canTransfer] is set when the
 * futures wallet lacks the margin for the order and a transfer from the spot wallet can cover it.
 * Besides: the signed-in user's futures state ([orderBookState]), the [pairInfo] traded and the
 * user's open [position] on it, the [markPrice] and the limit prices allowed around it
 * ([priceRange]), the [leverage] (and whether it may change), whether leverage applies
 * ([leverageEnabled]: a futures account) and may be edited ([leverageEditable]: no open position),
 * the futures wallet's [availableBalance], whether an order is on its way ([isPlacingOrder]) and the
 * [message] to show once: success or not, (title, text), and whether it closes the leverage sheet
 * (or, with the sheet closed, asks for a login).
 */
data class BuySellUiState2(
    val canTransfer: Boolean = false,
    val orderBookState: OrderBookState? = null,
    val pairInfo: PairInfo? = null,
    val position: FuturePosition? = null,
    val markPrice: Double? = null,
    val priceRange: Pair<Double, Double>? = null,
    val leverage: Pair<Int, Boolean>? = null,
    val leverageEnabled: Boolean = false,
    val leverageEditable: Boolean = true,
    val availableBalance: Double = 0.0,
    val isPlacingOrder: Boolean = false,
    val message: Triple<Boolean, Pair<String, String>, Boolean>? = null,
)
