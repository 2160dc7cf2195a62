/*
 * Applies a new UserState to the buy/sell form: stores its orderBookState, logs, then asks the
 * view model to reload account data.
 */
package app.future.buysell

import feature.future.UserState
import kotlinx.coroutines.flow.update
import app.logging.Logger2

/**
 * Extracted suspend lambda from [FBuySellViewModel.updateUserState].
 */
class UpdateUserStateJob(
    private val viewModel: FBuySellViewModel,
    private val userState: UserState,
) {
    suspend fun run() {
        viewModel.uiState.update {
            it.copy(
                orderBookState = userState.orderBookState
            )
        }
        Logger2.begin()
        Logger2.log("updateUserState")
        val pairInfo = viewModel.uiState.value.pairInfo
        // The reload happens only when orderBookState is not null.
        viewModel.placeOrderAndUpdate(userState.orderBookState, pairInfo)
    }
}
