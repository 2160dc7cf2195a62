package app.settings.navigation

import android.content.Context
import android.widget.Toast
import app.about.AboutUsAction
import app.ui.portfolio.LoginPromptBottomSheet
import app.auth.ui.AccountAction
import feature.future.listing.ListItemAction
import ralrevik.application.ui.webview.FiatPaymentActivity
import ralrevik.application.utils.Utils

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
 * a route of the graph; Withdraw opens the withdrawal page; the account body's rows open what their names say, mostly through the
 * settings graph's own events, which go through [handle]. The appearance sheet opens on the home itself.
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
        AccountNavEvent.Edit, AccountNavEvent.View -> navigateToUpdateEmail(false)
        AccountNavEvent.Login -> LoginPromptBottomSheet.launchScreen(navController.context)
        AccountNavEvent.Kyc, AccountNavEvent.KycDetails, AccountNavEvent.KycInfo -> mainAppNavigator.onKycClick()
        AccountNavEvent.KycSupport -> mainAppNavigator.onSupportAction(ListItemAction.HelpCenter)
        AccountNavEvent.Deposit -> mainAppNavigator.onFiatPayment()
        AccountNavEvent.Withdraw -> FiatPaymentActivity.start(FiatPaymentActivity.WITHDRAW, navController.context)
        AccountNavEvent.History -> mainAppNavigator.onOrderHistory()
        AccountNavEvent.Copy -> copyAccountId(navController.context)
        AccountNavEvent.TaxReport -> AccountNavEvent.StatementNavEvent.handle(this)
        AccountNavEvent.Tax, is AccountNavEvent.TaxOptIn -> AccountNavEvent.TaxNodesNavEvent.handle(this)
        AccountNavEvent.Contact -> AccountNavEvent.SupportNavEvent.handle(this)
        AccountNavEvent.About -> AccountNavEvent.AboutAppNavEvent.handle(this)
        AccountNavEvent.Privacy -> mainAppNavigator.onLegalLinkClick(AboutUsAction.Policy)
        AccountNavEvent.Legal -> mainAppNavigator.onLegalLinkClick(AboutUsAction.Terms)
        is AccountNavEvent.Navigate -> navController.navigate(event.route) { launchSingleTop = true }
        else -> event.handle(this)
    }
}

/** Copies the account's id (the number the account signs in with) to the clipboard. */
private fun copyAccountId(context: Context) {
    val id = Utils.getUser().e164Format
    Utils.copyToClipboard(context, id)
    Toast.makeText(context, id, Toast.LENGTH_SHORT).show()
}
