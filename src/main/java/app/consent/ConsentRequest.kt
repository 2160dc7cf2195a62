package app.consent

import kotlinx.serialization.Serializable

/**
 * An ongoing wallet transaction (wallet.WalletRepoImpl): its id, amount and whether it is completed.
 * It is what a transaction status check returns, and what a verification sends.
 */
@Serializable
data class ConsentRequest(
    val transactionId: String,
    val amount: Double,
    val isCompleted: Boolean,
)

/**
 * What a refused transaction status check attaches to its error (wallet.WalletRepoImpl: code 12 gives
 * (true, false), code 102 (false, true)).
 */
data class StatusFlags(val first: Boolean, val second: Boolean)
