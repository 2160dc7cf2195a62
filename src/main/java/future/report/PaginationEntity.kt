/*
 * Wraps one page of a paged list: an optional total count, a timestamp for fetching the next page
 * and the items.
 */
package future.report

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("com.ralrevik.core.feature.future.network.FPaginationEntity")
data class PaginationEntity<T>(
    val totalCount: Int? = null,
    val nextTimestamp: Long? = null,
    val data: List<T>? = null,
) {
    /**
     * Output prints totalCount as totalCounts and nextTimestamp as nextPageKey.
     */
    override fun toString(): String =
        StringBuilder().append("FPaginationEntity(totalCounts=").append(totalCount).append(", nextPageKey=").append(nextTimestamp).append(", data=")
            .append(data)
            .append(")").toString()
}
