package ralrevik.application.data.remote.apimanager.responses

/**
 * A reply of the newer API: [statusCode] (an ApiStatus value, or a ResponseCode value such as
 * InvalidCountry), [statusDescription] to show on failure, and the payload [data] (null on
 * failure).
 */
data class NewApiServerResponse<T>(
    val statusCode: Int = 0,
    val statusDescription: String = "",
    val data: T? = null,
)
