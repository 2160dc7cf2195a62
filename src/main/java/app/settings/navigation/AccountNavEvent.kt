package app.settings.navigation

/**
 * A navigation request from the account and settings screens. `AccountNavEvent.handle` routes each
 * one: settings pages through the settings nav graph, the rest to the main app navigator.
 * Not sealed: the account home's own events (logout, back, PIN and password, profile, FAQ, terms,
 * help, a route) go to its host, and `handle`'s `when` names only the settings graph's.
 */
abstract class AccountNavEvent {
    object BankAccountNavEvent : AccountNavEvent()
    object BankNavEvent : AccountNavEvent()
    object LendNavEvent : AccountNavEvent()
    object BackToHomeNavEvent : AccountNavEvent()
    object BackNavEvent : AccountNavEvent()
    object DeleteAccountNavEvent : AccountNavEvent()
    object ExpandFeesNavEvent : AccountNavEvent()
    object FeesNavEvent : AccountNavEvent()
    object FiatPaymentNavEvent : AccountNavEvent()
    object RefreshNavEvent : AccountNavEvent()
    object ShareAppNavEvent : AccountNavEvent()
    object TaxNavEvent : AccountNavEvent()
    object VerifyIdentityNavEvent : AccountNavEvent()
    object AboutAppNavEvent : AccountNavEvent()
    object ClearDataNavEvent : AccountNavEvent()
    object NotificationNavEvent : AccountNavEvent()
    object OrderHistoryNavEvent : AccountNavEvent()
    object SecurityCentreNavEvent : AccountNavEvent()
    object SecurityNavEvent : AccountNavEvent()
    object StatementNavEvent : AccountNavEvent()
    object SupportNavEvent : AccountNavEvent()
    object TaxNodesNavEvent : AccountNavEvent()
    object UpdateEmailNavEvent : AccountNavEvent()
    object Logout : AccountNavEvent()
    object Back : AccountNavEvent()
    object ChangePin : AccountNavEvent()
    object ChangePassword : AccountNavEvent()
    object EditProfile : AccountNavEvent()
    object Faq : AccountNavEvent()
    object Terms : AccountNavEvent()
    object Help : AccountNavEvent()
    object OpenAppearanceNavEvent : AccountNavEvent()
    /** Opens the account home's account-level sheet. */
    object ShowSheetNavEvent : AccountNavEvent()
    /** Opens the account home's logout confirmation. */
    object ShowAlertNavEvent : AccountNavEvent()

    /** Opens [route] of the account's graph. */
    data class Navigate(val route: String) : AccountNavEvent()
}
