/*
 * Fetches the favourite-coin list through the repository's API and emits it to the collector. Each
 * entry becomes a FavCoinData, with zero or empty-string defaults for missing fields. A failed
 * call emits the error message instead.
 */
package app.jalterel.repo

import app.core.emitError
import app.core.emitSuccess
import app.core.orZero
import app.network.NetworkResponse
import app.jalterel.FavCoinData
import kotlinx.coroutines.flow.FlowCollector

class GetFavCoinsLambda(private val collector: FlowCollector<Any?>, private val repo: QtRepoImpl) {
    suspend fun run() {
        when (val response = repo.api.getFavCoins()) {
            is NetworkResponse.Success -> {
                val data = response.body.data
                // A null data list emits an empty list rather than an error.
                val coins = data?.map { coin ->
                    FavCoinData(
                        id = coin.coinId.orZero(),
                        basePrice = coin.basePrice ?: "",
                        quotePrice = coin.quotePrice ?: "",
                        quoteCoin = coin.quoteCoin ?: "",
                    )
                } ?: listOf()
                emitSuccess(collector, coins)
            }

            is NetworkResponse.Failure -> emitError(collector, response.body.message)
        }
    }
}
