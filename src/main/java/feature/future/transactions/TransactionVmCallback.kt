package feature.future.transactions

import source.TransactionSource

class TransactionVmCallback(
    private val viewModel: TransactionViewModel,
    private val actionId: Int
) : () -> Any {
    // Action 0 builds a new source over the repository; any other action reloads the data.
    override fun invoke(): Any {
        // Returns Any because the two branches produce unrelated values.
        return when (actionId) {
            0 -> TransactionSource(viewModel.repo)
            else -> viewModel.reload(false)
        }
    }
}
