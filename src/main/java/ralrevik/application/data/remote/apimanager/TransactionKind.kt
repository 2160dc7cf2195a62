package ralrevik.application.data.remote.apimanager

/**
 * The kind of a transfer as carried in the "transactionType" extra. It shares its code space with
 * the contact types (BitcoinSent = 1, BitcoinReceive = 2, Merchant = 3), which the same extra also
 * carries. The stand-in server must use the same codes.
 */
enum class TransactionKind(val value: Int) {
    BitcoinReceive(2),
}
