package app.transaction

import kotlinx.serialization.Serializable

/** The data of an ongoing transaction's status reply (app.wallet.network.WalletApi.updateTransaction). */
@Serializable
data class TransactionPayload(
    val transactionId: String? = null,
    val amount: Double? = null,
    val isCompleted: Boolean? = null,
)
