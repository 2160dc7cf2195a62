package Lm

import kotlinx.coroutines.CoroutineScope
import wallet.WalletViewModel

/** The send screen's wallet load, launched in the view model's scope: [WalletViewModel.loadWallet]. */
class ViewModelCoroutine(
    private val model: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.loadWallet()
}
