/*
 * Wraps five HTTP endpoints under one path prefix as suspend functions that report failures
 * through an ApiResult instead of throwing any Exception to the caller. Each call takes a Ktor
 * client from the injected ApiClient and sends its request. On success it decodes the body as a
 * FocusCallbackLambda envelope and copies the envelope's code, data and message into an InfoCard.
 * Failures share one shape: for 4xx and 5xx responses the error body is decoded into a
 * ChartSettings with the status and messages, and any other exception becomes a ChartSettings
 * holding only the throwable. The only state is the path prefix and the client source, so the
 * methods can be called in any order.
 */
package app.jalterel.network

import app.core.ErrorMessages
import app.db.entity.PlatformType as Platform
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import logging.LogLevel
import app.logging.Logger2
import jalterel.response.FavCoin
import jalterel.response.InstantCoin
import jalterel.response.PairFeeResponse
import jalterel.response.QtTradeResponse
import app.core.ApiResult
import ui.callbacks.ApiClient
import ui.callbacks.ChartSettings
import ui.callbacks.FocusCallbackLambda
import ui.callbacks.InfoCard

class QtApi(private val apiClient: ApiClient) {

    /**
     * Prefix for every endpoint path. The trailing slash lets each call append its path directly,
     * so "coins/myFavourite" becomes "/api/v1/coins/myFavourite".
     */
    private val baseUrl = "/api/v1/"

    /**
     * Reads the favourites list over the authenticated client. On success a null code in the
     * envelope becomes 0 and a null message becomes "", so an envelope with both fields null
     * yields InfoCard(0, data, "").
     */
    suspend fun getFavCoins(): ApiResult<ChartSettings<String>, InfoCard<List<FavCoin>>> {
        val client = apiClient.authenticatedClient()
        return try {
            // The declared type of response is what tells body() which envelope and payload type
            // to decode into. A mismatch throws here and falls to the generic catch below.
            val response: FocusCallbackLambda<List<FavCoin>> = client.get("${baseUrl}coins/myFavourite").body()
            ApiResult.Success(InfoCard(response.code ?: 0, response.data, response.message ?: ""))
        } catch (e: ClientRequestException) {
            // The error body is read with the same envelope but String data. If that decoding
            // fails, the problem is logged and errorBody becomes null, so the Failure still
            // carries the status code. The inner e shadows the outer exception only inside the
            // nested catch.
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                // The log call runs only when the configured minimum severity is at or below
                // Error.
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            // When errorBody is null, errorMessage is ErrorMessages.orGenericError(null),
            // firebaseErrorCode is null and details is "".
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: Exception) {
            // Any other failure, such as a connection error or an undecodable success body, has no
            // response to read. Only the throwable is kept, and the remaining ChartSettings fields
            // take their defaults.
            ApiResult.Failure(ChartSettings(throwable = e))
        }
    }

    /**
     * Fetches the InstantCoin list for one id. It is the only one of the five methods that uses
     * publicClient instead of authenticatedClient. The success and failure mapping is the same as
     * in getFavCoins.
     */
    suspend fun getDralaRo(id: String): ApiResult<ChartSettings<String>, InfoCard<List<InstantCoin>>> {
        val client = apiClient.publicClient()
        return try {
            // The id is interpolated straight into the path, so id "7" requests
            // "/api/v1/dralaro/7".
            val response: FocusCallbackLambda<List<InstantCoin>> = client.get("${baseUrl}dralaro/$id").body()
            ApiResult.Success(InfoCard(response.code ?: 0, response.data, response.message ?: ""))
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: Exception) {
            ApiResult.Failure(ChartSettings(throwable = e))
        }
    }

    /**
     * Fetches the fee data for one pair. The pair goes in the path, while side and type are sent
     * as query parameters.
     */
    suspend fun getPairFee(pair: String, side: String, type: Int): ApiResult<ChartSettings<String>, InfoCard<PairFeeResponse>> {
        val client = apiClient.authenticatedClient()
        return try {
            val response: FocusCallbackLambda<PairFeeResponse> = client.get("${baseUrl}instantTradeFees/$pair") {
                // For pair "P", side "buy" and type 2, the request URL is
                // "/api/v1/instantTradeFees/P?side=buy&type=2". type is converted to text because
                // query parameter values are strings.
                url {
                    parameters.append("side", side)
                    parameters.append("type", type.toString())
                }
            }.body()
            ApiResult.Success(InfoCard(response.code ?: 0, response.data, response.message ?: ""))
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: Exception) {
            ApiResult.Failure(ChartSettings(throwable = e))
        }
    }

    /**
     * Places an instant order with a POST over the authenticated client. The three amounts travel
     * as strings, and the platform label comes from Platform.Android.title.
     */
    suspend fun placeOrder(
        pair: String,
        side: String,
        price: Double,
        quantity: Double,
        type: Int,
        totalToPay: Double
    ): ApiResult<ChartSettings<String>, InfoCard<QtTradeResponse>> {
        val client = apiClient.authenticatedClient()
        return try {
            // The arguments are positional, so their order must match OrderRequest's constructor:
            // type, pair, side, then price, quantity and total, then the platform. Double.toString
            // is used, so 0.5 becomes "0.5" but 0.0001 becomes "1.0E-4".
            val request = OrderRequest(
                type,
                pair,
                side,
                price.toString(),
                quantity.toString(),
                totalToPay.toString(),
                Platform.Android.title
            )
            // setBody passes the OrderRequest to the client's content serialization. The reply
            // envelope is decoded with a QtTradeResponse payload.
            val response: FocusCallbackLambda<QtTradeResponse> = client.post("${baseUrl}orders/instant") {
                setBody(request)
            }.body()
            ApiResult.Success(InfoCard(response.code ?: 0, response.data, response.message ?: ""))
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: ServerResponseException) {
            // Same 5xx handling as in the other methods; decoding errors in the error body are
            // logged and then ignored.
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: Exception) {
            ApiResult.Failure(ChartSettings(throwable = e))
        }
    }

    /**
     * Posts one pair to the same path that getFavCoins reads with GET. The reply is decoded as a
     * List<FavCoin>.
     */
    suspend fun toggleFavCoin(pairs: String): ApiResult<ChartSettings<String>, InfoCard<List<FavCoin>>> {
        val client = apiClient.authenticatedClient()
        return try {
            // The single pair is wrapped in a one-element list under the key "TradePair", so "X"
            // is serialized as {"TradePair": ["X"]}.
            val tradePairs = listOf(pairs)
            val requestBody = mapOf("TradePair" to tradePairs)
            val response: FocusCallbackLambda<List<FavCoin>> = client.post("${baseUrl}coins/myFavourite") {
                setBody(requestBody)
            }.body()
            ApiResult.Success(InfoCard(response.code ?: 0, response.data, response.message ?: ""))
        } catch (e: ClientRequestException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<FocusCallbackLambda<String>?>()
            } catch (e: Exception) {
                val logger = Logger2.withTag("API Result")
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.processLog(LogLevel.Error, logger.tag, "Serialization Exception", e)
                }
                null
            }
            ApiResult.Failure(
                ChartSettings(
                    throwable = e,
                    statusCode = e.response.status.value,
                    errorMessage = ErrorMessages.orGenericError(errorBody?.error),
                    firebaseErrorCode = errorBody?.data,
                    details = errorBody?.message ?: ""
                )
            )
        } catch (e: Exception) {
            // As in every method here, any non-HTTP exception ends as a Failure that holds only
            // the throwable.
            ApiResult.Failure(ChartSettings(throwable = e))
        }
    }
}
