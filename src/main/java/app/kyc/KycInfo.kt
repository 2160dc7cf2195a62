package app.kyc

/**
 * The user's KYC as a screen holds it: its [status], a [message] the exchange set for this user
 * (blank when none) and whether the user already began the verification ([started]).
 */
data class KycInfo(val status: KycStatus, val message: String = "", val started: Boolean = false) {
    /** Whether the exchange set a message of its own for this user's KYC. */
    val hasCustomMessage: Boolean get() = message.isNotBlank()

    /** Whether the verification was begun and left unfinished or is under way. */
    fun isStarted(): Boolean = started
}
