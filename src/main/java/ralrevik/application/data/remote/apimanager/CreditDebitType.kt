package ralrevik.application.data.remote.apimanager

/**
 * The "creditDebit" of a wallet history entry ([responses.TransactionDetail]).
 *
 * The stand-in server (stubs/server) must answer with exactly these codes.
 */
enum class CreditDebitType(val value: Int) {
    Credited(1),
    Debited(2),
}
