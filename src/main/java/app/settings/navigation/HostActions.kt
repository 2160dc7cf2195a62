package app.settings.navigation

import app.about.AboutUsAction
import app.auth.ui.AccountAction
import feature.future.listing.ListItemAction
import ralrevik.application.ui.compose.NewAccountActions

/**
 * What the settings graph's pages hand to the account host under the names the graph uses: the
 * security page's actions, the about page's legal links and the support page's choices.
 */
fun NewAccountActions.handleSecurityActions(action: AccountAction) = onAccountAction(action)

fun NewAccountActions.handleAboutUsActions(action: AboutUsAction) = onLegalLinkClick(action)

fun NewAccountActions.handleSupportActions(action: ListItemAction) = onSupportAction(action)
