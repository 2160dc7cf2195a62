package ralrevik.application.ui.user.account

/**
 * What the account screen's tab shows: [Settings] while the profile loads, then [Profile] with the
 * user's KYC state and the TaxNodes link (shown only for KYC-verified users with TaxNodes enabled).
 */
sealed class AccountTab {
    object Settings : AccountTab()

    data class Profile(
        val userStatus: UserStatus?,
        val taxNodesEnabled: Boolean?,
        val beldeNorStatus: TaxNodesLink?,
    ) : AccountTab()

    /** The user's KYC state. */
    data class UserStatus(val isKycVerified: Boolean)

    /** The TaxNodes link; [connectionStatus] is a ConnectionStatus value, null when unknown. */
    data class TaxNodesLink(val connectionStatus: Int?)
}
