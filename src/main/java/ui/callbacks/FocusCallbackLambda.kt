package ui.callbacks

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The reply envelope of the quick-trade API: its status [code] (sent as `statusCode`), the [data],
 * the [message], and on a failure the server's [error] text.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FocusCallbackLambda<T>(
    @JsonNames("statusCode") val code: Int? = null,
    val data: T? = null,
    val message: String? = null,
    @JsonNames("err") val error: String? = null,
)
