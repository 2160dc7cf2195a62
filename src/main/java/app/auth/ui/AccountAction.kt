package app.auth.ui

/**
 * An action the account screen asks its activity to carry out: deactivate the account, export its
 * data, change the PIN ([AccountActionNone]), switch fingerprint login, or one of the
 * [ActionTarget] flows ([AccountActionWithValue]). The security centre's actions are [SecurityAction].
 */
sealed class AccountAction {
    object AccountActionDeactivate : AccountAction()
    object AccountActionExportData : AccountAction()
    object AccountActionNone : AccountAction()
    data class AccountActionFingerprint(val enabled: Boolean) : AccountAction()
    data class AccountActionWithValue(val target: app.auth.ui.ActionTarget) : AccountAction()

    /** The KYC steps under the names the buy / sell screen's click dispatcher uses; the account's nav events carry them out. */
    companion object {
        /** A switch's next state as the account asks for it: the fingerprint login on or off. */
        fun Next(checked: Boolean): AccountAction = AccountActionFingerprint(checked)
        /** Starts the identity verification (its mobile step first). */
        val KycMobileVerification: app.settings.navigation.AccountNavEvent get() = app.settings.navigation.AccountNavEvent.VerifyIdentityNavEvent
        /** Opens the KYC's status details. */
        val KycComplete: app.settings.navigation.AccountNavEvent get() = app.settings.navigation.AccountNavEvent.KycDetails
        /** Withdraws the KYC submitted. */
        val CancelKyc: app.settings.navigation.AccountNavEvent get() = app.settings.navigation.AccountNavEvent.CancelKycNavEvent
        /** Opens the linked bank's details. */
        val OpenBankDetail: app.settings.navigation.AccountNavEvent get() = app.settings.navigation.AccountNavEvent.BankNavEvent
        /** Logs the user out (the account home's logout). */
        val Logout: app.settings.navigation.AccountNavEvent get() = app.settings.navigation.AccountNavEvent.Logout
    }
}
