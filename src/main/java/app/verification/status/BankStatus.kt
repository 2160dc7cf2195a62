package app.verification.status

/** Where the user's bank account stands: none added, added and under review, or linked. */
sealed class BankStatus {
    object NotLinked : BankStatus()
    object Pending : BankStatus()
    object Linked : BankStatus()
}
