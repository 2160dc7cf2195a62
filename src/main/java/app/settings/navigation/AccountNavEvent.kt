package app.settings.navigation

/**
 * A navigation request from the account and settings screens. `AccountNavEvent.handle` routes each
 * one: settings pages through the settings nav graph, the rest to the main app navigator.
 */
sealed class AccountNavEvent {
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
}
