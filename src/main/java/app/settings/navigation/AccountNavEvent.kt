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

    // The account home's body (BeldeNorScreen): each opens what its name says.
    /** Opens the profile editor. */
    object Edit : AccountNavEvent()
    /** Opens the profile's details (the header tapped). */
    object View : AccountNavEvent()
    /** Opens the log-in screen (a guest's account home). */
    object Login : AccountNavEvent()
    /** Starts or resumes the identity verification (the KYC banner tapped). */
    object Kyc : AccountNavEvent()
    /** Opens the KYC's status details (the KYC banner long-pressed). */
    object KycDetails : AccountNavEvent()
    /** Opens support for the KYC (the banner's details link). */
    object KycSupport : AccountNavEvent()
    /** Opens what the KYC asks for and why (the banner's read-more link). */
    object KycInfo : AccountNavEvent()
    /** Opens the fiat deposit. */
    object Deposit : AccountNavEvent()
    /** Opens the fiat withdrawal. */
    object Withdraw : AccountNavEvent()
    /** Opens the wallet's transaction history. */
    object History : AccountNavEvent()
    /** Copies the account's id to the clipboard. */
    object Copy : AccountNavEvent()
    /** Opens the tax report (statements). */
    object TaxReport : AccountNavEvent()
    /** Opens the Tax Node screen. */
    object Tax : AccountNavEvent()
    /** Asks to turn the Tax Node reporting on ([enabled] true) or off. */
    data class TaxOptIn(val enabled: Boolean) : AccountNavEvent()
    /** Opens the support centre to contact support. */
    object Contact : AccountNavEvent()
    /** Opens About us. */
    object About : AccountNavEvent()
    /** Opens the privacy policy. */
    object Privacy : AccountNavEvent()
    /** Opens the legal page (the licences and disclosures). */
    object Legal : AccountNavEvent()

    /** Asks to withdraw the KYC submitted. */
    object CancelKycNavEvent : AccountNavEvent()

    /** Opens [route] of the account's graph. */
    data class Navigate(val route: String) : AccountNavEvent()

    /** The events under the names the account menu's merged click lambdas use. */
    companion object {
        /** The Tax Node status picked in the account's list: connected ([BeldeNorStatus.CodeOne], Enabled) opts in, any other out. */
        fun ChangeAccountStatus(status: app.beldenor.model.BeldeNorStatus): AccountNavEvent =
            TaxOptIn(status == app.beldenor.model.BeldeNorStatus.CodeOne || status == app.beldenor.model.BeldeNorStatus.Enabled)

        val Profile: AccountNavEvent get() = View
        val AccountDetails: AccountNavEvent get() = View
        val Security: AccountNavEvent get() = SecurityNavEvent
        val Verification: AccountNavEvent get() = VerifyIdentityNavEvent
        val Fees: AccountNavEvent get() = FeesNavEvent
        /** The account's trading limits: its 30-day level and fees. */
        val Limits: AccountNavEvent get() = FeesNavEvent
        val Support: AccountNavEvent get() = SupportNavEvent
        val Settings: AccountNavEvent get() = Navigate(SettingsRoute.AccountRoute.route)
        val SecuritySettings: AccountNavEvent get() = SecurityNavEvent
        val SecurityCheck: AccountNavEvent get() = SecurityCentreNavEvent
        val ProfileDetails: AccountNavEvent get() = View
        val TaxStatement: AccountNavEvent get() = StatementNavEvent
        val SupportCenter: AccountNavEvent get() = SupportNavEvent
        val Wallet: AccountNavEvent get() = History
        val Statements: AccountNavEvent get() = StatementNavEvent
        val ReportsList: AccountNavEvent get() = TaxReport
        val Referral: AccountNavEvent get() = ShareAppNavEvent
        val Preferences: AccountNavEvent get() = OpenAppearanceNavEvent
        val Documents: AccountNavEvent get() = Legal
        val BankAccounts: AccountNavEvent get() = BankAccountNavEvent
        val Notifications: AccountNavEvent get() = NotificationNavEvent
        val HelpSupport: AccountNavEvent get() = Help
        val AccountSecurity: AccountNavEvent get() = SecurityCentreNavEvent
    }
}
