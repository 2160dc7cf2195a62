package app.account

import app.kyc.KycStatus

/**
 * The account's verification as the verification sheet reads it: the KYC [status] (with the
 * server's [rejectReason] when rejected) and whether a bank account is linked ([bankLinked]; the
 * KYC step comes after the bank's).
 */
data class AccountUiState(
    val status: KycStatus,
    val bankLinked: Boolean,
    val rejectReason: String? = null,
)
