package kyc.verification.mapping

import app.account.AccountUiState
import app.kyc.KycStatus
import kyc.verification.ui.KycType

/**
 * The KYC ticket the verification sheet shows for the account, or null while the bank step comes
 * first (no bank linked yet): a KYC to do ([KycType.RaiseTicketKind], action required), under
 * review ([KycType.KycTicketType]), rejected with its reason, or approved while the bank is still
 * being reviewed ([KycType.BankTicketType]).
 */
fun AccountUiState.kycTypeOf(): KycType? = when {
    !bankLinked -> null
    else -> when (status) {
        KycStatus.NotStarted -> KycType.RaiseTicketKind
        KycStatus.Pending -> KycType.KycTicketType
        KycStatus.Rejected -> KycType.OtherTicketType(rejectReason.orEmpty())
        KycStatus.Approved -> KycType.BankTicketType
    }
}
