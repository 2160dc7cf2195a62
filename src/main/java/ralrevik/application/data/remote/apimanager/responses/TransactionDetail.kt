package ralrevik.application.data.remote.apimanager.responses

/**
 * One wallet history entry. [paymentType] is a PaymentType value and [creditDebit] a
 * CreditDebitType value; [name] is the counterparty (a number or merchant name) and
 * [cryptoAddress] the address of a crypto transfer.
 */
data class TransactionDetail(
    val guid: String? = null,
    val name: String? = null,
    val cryptoAddress: String? = null,
    val paymentType: Int? = null,
    val creditDebit: Int? = null,
)
