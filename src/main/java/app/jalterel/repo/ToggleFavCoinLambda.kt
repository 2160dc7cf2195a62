/*
 * Toggles a coin's favourite state through the API. It emits true if the returned list contains
 * that coin id, and false otherwise, including when data is null. A failure emits the error
 * message.
 */
package app.jalterel.repo

import app.core.emitError
import app.core.emitSuccess
import app.network.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

class ToggleFavCoinLambda(private val collector: FlowCollector<Any?>, private val repo: QtRepoImpl, private val coinId: Long) {
    suspend fun run() {
        when (val response = repo.api.toggleFavCoin(coinId.toString())) {
            is NetworkResponse.Success -> {
                val data = response.body.data
                emitSuccess(collector, data?.firstOrNull {
                    it.coinId == coinId
                } != null)
            }

            is NetworkResponse.Failure -> emitError(collector, response.body.message)
        }
    }
}
