/*
 * Reacts to a pair info lookup result. When it is absent, it marks the shared state as fetching
 * and loading and starts a background coin-data fetch. When it is present, it clears the use case,
 * saves fee data for the pair and publishes the pair info into state with loading and error reset.
 */
package jalterel.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ListenPairInfoContinuation(
    private val useCase: QtBuySellUseCaseImpl,
    private val pairBase: String,
    private val pairQuote: String,
    private val latestState: QtBuySellState.PairInfo?,
) {

    operator fun invoke() {
        val pairInfo = latestState

        useCase.logger.d(
            message = "Data Found : ${pairInfo != null}"
        )
        val state = useCase.state

        when (pairInfo) {
            // pair info not found
            null -> {
                useCase.logger.d(
                    message = "Fetching & saving coin data into db"
                )

                // The isFetching flag stops a second GetCoinsDataContinuation from starting while
                // state still marks one as running. Repeated null results during a fetch only log.
                if (!state.value.isFetching) {
                    state.update {
                        it.copy(
                            isFetching = true,
                            error = null,
                            isLoading = true,
                        )
                    }

                    // The fetch runs on the IO dispatcher in the use case scope, so invoke returns
                    // without waiting for coin data.
                    useCase.scope.launch(Dispatchers.IO) { GetCoinsDataContinuation(useCase)() }
                }
            }

            // pair info found
            else -> {
                // clear is called before the state update, so the pair info written below is
                // applied after it. The fee-data save is skipped when configRepository is null.
                useCase.clear()
                useCase.configRepository?.saveFeeData(
                    pairBase = pairBase,
                    pairQuote = pairQuote,
                )

                state.update {
                    it.copy(
                        error = null,
                        isLoading = false,
                        pairInfo = pairInfo
                    )
                }
            }
        }
    }
}
