package jalterel.usecase

import kotlinx.coroutines.flow.update

/**
 * Fetches the quick-trade pairs from the server when the app holds none for the use case's pair,
 * then publishes the pair (through [ListenPairInfoContinuation]) or, when it is not traded, an error.
 */
internal class GetCoinsDataContinuation(private val useCase: QtBuySellUseCaseImpl) {

    suspend operator fun invoke() {
        val base = useCase.pairBase.orEmpty()
        val quote = useCase.pairQuote.orEmpty()
        val pair = useCase.repository.pair(base, quote)
        useCase.state.update { it.copy(isFetching = false) }
        if (pair == null) {
            useCase.logger.e(message = "Pair $base-$quote is not traded")
            useCase.state.update { it.copy(isLoading = false, error = "This pair is not available for quick trade") }
            return
        }
        ListenPairInfoContinuation(useCase, base, quote, useCase.pairInfoOf(pair))()
    }
}
