package ralrevik.application.ui.compose

import app.about.AboutUsAction
import app.auth.ui.AccountAction
import feature.future.listing.ListItemAction

/**
 * What the account screens (the settings graph's events) ask of the activity hosting them
 * (NewAccountActivity): the screens outside the graph (KYC, bank, lend, orders, Brave rewards,
 * support, legal pages, fees), sharing the app, clearing data, logout, the account actions
 * (deactivate, export, PIN, fingerprint), refreshing the account and going back.
 */
interface NewAccountActions {
    fun onVerifyIdentity()
    fun onKycClick()
    fun onBankClick()
    fun onFiatPayment()
    fun onLend()
    fun onOrderHistory()
    fun onBraveWallet()
    fun onShareApp()
    fun onClearData()
    fun onLegalLinkClick(action: AboutUsAction)
    fun onFeesClick(isZbUser: Boolean)
    fun onSupportAction(action: ListItemAction)
    fun onLogout()
    fun onAccountAction(action: AccountAction)
    fun onRefresh()
    fun onBack()
}
