package app.instant

import kotlinx.coroutines.CoroutineScope
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/** The receive step of a coin's menu as a launched coroutine step: runs [receiveClickCoroutine]. */
class ReceiveClickCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val viewModel: InstantHomeViewModel,
    private val coin: InstantTradeCoin,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = receiveClickCoroutine(coin, viewModel)
}
