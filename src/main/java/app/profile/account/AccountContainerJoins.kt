package app.profile.account

import androidx.compose.runtime.Composable
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorViewModel

/** The account home as the settings graph calls it: [AccountScreen] on the shared view models. */
@Composable
fun AccountContainer(
    accountViewModel: AccountViewModel,
    taxViewModel: BeldeNorViewModel,
    handleNavigation: (AccountNavEvent) -> Unit,
) = AccountScreen(viewModel = accountViewModel, beldeNorViewModel = taxViewModel, handleNav = handleNavigation)
