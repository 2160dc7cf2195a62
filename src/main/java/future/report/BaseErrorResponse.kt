/*
 * Holds a serializable error reply: an optional status code defaulting to 0, a list of message
 * strings and a typed payload.
 */
package future.report

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.ralrevik.core.feature.future.network.FBaseErrorResponse")
data class BaseErrorResponse<T>(
    val statusCode: Int? = 0,
    val customMessage: List<String>? = null,
    val data: T? = null,
) {
    /**
     * Output prints customMessage under the label description, not under its property name.
     */
    override fun toString(): String =
        StringBuilder().append("FBaseErrorResponse(statusCode=").append(statusCode).append(", description=").append(customMessage).append(", data=").append(data).append(")").toString()
}
