package app.settings.navigation

import app.about.AboutUsAction
import app.auth.ui.AccountAction
import feature.future.listing.ListItemAction

/**
 * What the settings graph's pages ask of [SettingsNavigator] besides its own members: leaving a
 * page ([popUp]; the host closes at the graph's first page) and the account home's and profile's
 * events ([handleProfileNavigation]).
 */
fun SettingsNavigator.popUp() {
    if (!navController.popBackStack()) mainAppNavigator.onBack()
}

/**
 * Carries out an event of the account home or the profile page: back, logout, the PIN change,
 * the password (the security page), the profile details, help and FAQ (the help centre), the terms,
 * a route of the graph; the settings graph's own events go through [handle]. The appearance sheet
 * opens on the home itself.
 */
fun SettingsNavigator.handleProfileNavigation(event: AccountNavEvent) {
    when (event) {
        AccountNavEvent.Back -> popUp()
        AccountNavEvent.Logout -> mainAppNavigator.onLogout()
        AccountNavEvent.ChangePin -> mainAppNavigator.onAccountAction(AccountAction.AccountActionNone)
        AccountNavEvent.ChangePassword -> navController.navigate(SettingsRoute.SecurityRoute.route)
        AccountNavEvent.EditProfile -> navigateToUpdateEmail(false)
        AccountNavEvent.Faq, AccountNavEvent.Help -> mainAppNavigator.onSupportAction(ListItemAction.HelpCenter)
        AccountNavEvent.Terms -> mainAppNavigator.onLegalLinkClick(AboutUsAction.Terms)
        AccountNavEvent.OpenAppearanceNavEvent -> Unit
        is AccountNavEvent.Navigate -> navController.navigate(event.route) { launchSingleTop = true }
        else -> event.handle(this)
    }
}
