package model

/**
 * One entry of the futures transaction history: its [type] (TRANSFER_IN, TRANSFER_OUT, TRADE),
 * [status] (SUCCESS, FILLED, NEW, CANCELLED, ...), the [amount] of [coin], the pair it concerns
 * (empty for a transfer) and when it happened.
 */
data class TransactionData(
    val id: String,
    val type: String,
    val status: String,
    val coin: String,
    val amount: Double,
    val pair: String,
    val time: Long,
)

/** How a message of the transactions screen reads: success, error or warning. */
enum class MessageType { SUCCESS, ERROR, WARNING }

/** A message for the transactions screen's snackbar. */
data class TransactionMessage(val title: String, val body: String?, val type: MessageType)
