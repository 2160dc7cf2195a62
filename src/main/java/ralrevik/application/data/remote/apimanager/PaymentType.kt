package ralrevik.application.data.remote.apimanager

/**
 * The "paymentType" of a wallet history entry ([responses.TransactionDetail]).
 *
 * The stand-in server (stubs/server) must answer with exactly these codes.
 */
enum class PaymentType(val value: Int) {
    Transaction(1),
}
