package feature.future

import model.OrderBookState

/**
 * The futures user as the trading screens share it ([FutureState.userState]): [orderBookState] is
 * set while the user is signed in with a futures account, null for a guest or a user without one.
 * [orderDetail] holds the options of the order filters.
 */
data class UserState(
    val orderBookState: OrderBookState? = null,
    val orderDetail: OrderFilterOptions? = null,
)
