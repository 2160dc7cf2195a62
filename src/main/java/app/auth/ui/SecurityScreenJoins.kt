package app.auth.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The security page as the account's settings graph calls it: the security centre's screen on its
 * [SecurityViewModel] (the transaction PIN's steps), whose choices go to the account host as
 * [AccountAction]s: fingerprint on/off, change PIN, forgot PIN, a blocked PIN; the others (password,
 * devices, a finished step) bring the page up to date. [walletViewModel] is the first commit's
 * session state of the page (the user, online, wallet connection), which the screen doesn't show.
 */
@Composable
fun SecurityScreenWithViewModel(
    handleLogout: () -> Unit,
    handleNavigation: (AccountAction) -> Unit,
    walletViewModel: WalletViewModel,
) {
    val viewModel: SecurityViewModel = viewModel()
    SecurityScreenWithViewModel(
        navigateUp = handleLogout,
        performAction = { action ->
            val accountAction = when (action) {
                is SecurityAction.BiometricToggle -> AccountAction.AccountActionFingerprint(action.enabled)
                is SecurityAction.ActionTarget -> when (action.target) {
                    SecurityTarget.ChangePin -> AccountAction.AccountActionNone
                    SecurityTarget.ForgotPin -> AccountAction.AccountActionWithValue(ActionTarget.ActionTargetDefault)
                    SecurityTarget.PinBlocked -> AccountAction.AccountActionWithValue(ActionTarget.AccountBlocked)
                    else -> null
                }
            }
            if (accountAction != null) handleNavigation(accountAction) else viewModel.refresh()
        },
        viewModel = viewModel,
    )
}
