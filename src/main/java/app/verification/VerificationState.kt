package app.verification

import status.BankStatus

/** The account's e-mail and bank checks, as the verification sheet walks them ([isLoading] while they load). */
data class VerificationState(
    val isLoading: Boolean,
    val emailVerified: Boolean,
    val bankStatus: BankStatus,
)
