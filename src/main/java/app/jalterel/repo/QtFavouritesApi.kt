package app.jalterel.repo

import app.core.ApiResult
import app.core.ErrorMessages
import app.jalterel.network.QtApi
import app.network.NetworkResponse
import jalterel.response.FavCoin
import ui.callbacks.ChartSettings
import ui.callbacks.InfoCard

/**
 * [QtApi]'s favourite calls as the repository's favourite lambdas read them: the reply, or a
 * failure whose body carries the status code and the server's message.
 */
class QtFavouritesApi(private val api: QtApi) {

    suspend fun getFavCoins(): NetworkResponse<InfoCard<List<FavCoin>>, InfoCard<Nothing>> = api.getFavCoins().toResponse()

    suspend fun toggleFavCoin(pairs: String): NetworkResponse<InfoCard<List<FavCoin>>, InfoCard<Nothing>> = api.toggleFavCoin(pairs).toResponse()

    private fun <T> ApiResult<ChartSettings<String>, InfoCard<T>>.toResponse(): NetworkResponse<InfoCard<T>, InfoCard<Nothing>> =
        when (this) {
            is ApiResult.Success -> NetworkResponse.Success(data)
            is ApiResult.Failure -> NetworkResponse.Failure(InfoCard(error?.statusCode ?: 0, null, ErrorMessages.orGenericError(error?.errorMessage ?: message)))
            is ApiResult.Error -> NetworkResponse.Failure(InfoCard(0, null, ErrorMessages.orGenericError(message)))
        }
}
