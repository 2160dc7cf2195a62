/*
 * Sets updatedAt and isLoading on uiState with a compare-and-set loop, retrying whenever another
 * writer changed the state first, then publishes the update.
 */
package app.buysell

class SetInfoAction(
    private val viewModel: BuySellViewModel,
    private val updatedAt: Long,
    private val isLoading: Boolean
) {
    suspend operator fun invoke() {
        val vm = viewModel
        val stateFlow = vm.uiState
        while (true) {
            val current = stateFlow.value
            val updated = current.copy(updatedAt = updatedAt, isLoading = isLoading)
            if (stateFlow.compareAndSet(current, updated)) break
            // otherwise retry
        }
        vm.publishUpdate()
    }
}
