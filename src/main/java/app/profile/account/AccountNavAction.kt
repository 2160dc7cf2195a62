package app.profile.account

import app.settings.navigation.AccountNavEvent
import kotlinx.coroutines.launch

/**
 * The last step of the account home's event gate (`app.dralaro.ActionLambda`'s account branch): the
 * appearance, account-level and logout-confirmation events open their sheet on this screen, every
 * other event goes to [handleNav]. It does the job of case 4 of the first commit's merged
 * `app.ui.cyravio.SheetActionCallback`, which waits in src/pending for the futures' watchlist action
 * (`app.futures.ui.ActionCallback`, its case 2).
 */
class AccountNavAction(
    private val action: AccountNavEvent,
    private val screenState: AccountScreenState,
    private val handleNav: (AccountNavEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            AccountNavEvent.OpenAppearanceNavEvent ->
                screenState.coroutineScope.launch(block = ShowAppearanceSheetCoroutine(screenState, null))
            AccountNavEvent.ShowSheetNavEvent ->
                screenState.coroutineScope.launch(block = ShowSheetCoroutine(screenState, null))
            AccountNavEvent.ShowAlertNavEvent ->
                screenState.coroutineScope.launch(block = ShowAlertCoroutine(screenState, null))
            else -> handleNav(action)
        }
    }
}
