package logincard

import app.kyc.KycStatus
import status.BankStatus

/** What the quick trade list's login card shows for the user: their KYC ([kyc]; null for a guest or before it loads). */
data class KycUpdate(val kyc: LoginCardKyc?)

/**
 * The user's KYC for the login card: its [status], whether a re-attempt [isAvailable] and how many
 * [attempts] are left, the bank link's [bankStatus] (null when not known) and whether the KYC
 * [canResubmit].
 */
data class LoginCardKyc(
    val isAvailable: Boolean,
    val status: KycStatus,
    val attempts: Int,
    val bankStatus: BankStatus?,
    val canResubmit: Boolean?,
)
