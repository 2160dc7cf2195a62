package master

/** The exchange's master lists that the history filters offer: trading pairs, order types and transaction types. */
data class MasterData(
    val pairs: List<String> = emptyList(),
    val orderTypes: List<String> = emptyList(),
    val transactionTypes: List<String> = emptyList(),
)
