/*
 * Coroutine body run with a scope: invoke hands [repository] to [viewModel].loadAccountStatus and
 * suspends until that call returns; neither the scope nor the completion argument is used.
 */
package accountrefresh

import kotlinx.coroutines.CoroutineScope
import ralrevik.application.data.remote.apimanager.AccountApi
import ralrevik.application.ui.user.account.AccountViewModel
import kotlin.coroutines.Continuation

/** The account screen's refresh: [viewModel] reloads its status rows through [repository]. */
class AccountRefreshAction(
    private val repository: AccountApi,
    private val viewModel: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAccountStatus(repository)
    }
}
