/*
 * Holds a serializable success reply: a status code defaulting to 0, a status text and a typed
 * payload, all nullable.
 */
package future.report

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.ralrevik.core.feature.future.network.FBaseSuccessResponse")
data class BaseSuccessResponse<T>(
    val statusCode: Int? = 0,
    val statusDescription: String? = null,
    val data: T? = null,
) {
    /**
     * Output uses the F-prefixed class name, the same name given in SerialName.
     */
    override fun toString(): String =
        StringBuilder().append("FBaseSuccessResponse(statusCode=").append(statusCode).append(", description=").append(statusDescription).append(", data=").append(data).append(")").toString()
}
