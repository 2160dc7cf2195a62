package kyc.verification.ui

/**
 * The verification ticket shown on the verification status card and sheet: which step is waiting
 * (KYC, bank, a raised ticket, details to review) or, for [OtherTicketType], a rejection with its
 * [OtherTicketType.reason].
 */
sealed class KycType {
    object KycTicketType : KycType()
    object BankTicketType : KycType()
    object RaiseTicketKind : KycType()
    object DetailsTicketType : KycType()
    data class OtherTicketType(val reason: String) : KycType()
}
