/*
 * Each load fetches the coin's full address list on the IO dispatcher and cuts one page out of it
 * by page number and load size, so paging happens on the client. Request and parse failures become
 * LoadResult.Error instead of being thrown.
 */
package addreceiveaddress

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * Pages of the user's deposit addresses of [coin] (GET api/v1/wallet/{coin}/addresses), numbered from
 * 1. A coin without addresses fails with a NoRecordsFound status, a failed call with the server's
 * reply (or the error's text); each failure's message is a status reply in JSON (statusCode,
 * statusDescription).
 */
class ReceiveAddressSource(private val coin: String) : PagingSource<Int, ContactData>() {

    /**
     * A refresh restarts at the page holding the anchor position, derived from a neighbouring key:
     * prevKey + 1, or else nextKey - 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ContactData>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContactData> {
        val page = params.key ?: 1
        val reply = try {
            withContext(Dispatchers.IO) { crypto.CryptoSdkInit.get("api/v1/wallet/${coin.lowercase()}/addresses") }
        } catch (e: Exception) {
            return LoadResult.Error(Exception(status(null, e.message ?: e.toString()), e))
        }
        val contacts = runCatching {
            JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data")?.getAsJsonArray("contacts")
        }.getOrNull() ?: return LoadResult.Error(Exception(reply))
        val all = contacts.map { json.JsonParser.fromJson(it.toString(), ContactData::class.java) as ContactData }
        // Example: with loadSize 20 and 45 addresses, page 2 takes indices 20 to 39 with keys 1
        // and 3, and page 3 takes 40 to 44 with no next key. Page 1 of an empty list fails as
        // NoRecordsFound.
        val from = (page - 1) * params.loadSize
        if (from >= all.size) return LoadResult.Error(Exception(status(ApiStatus.NoRecordsFound.value, "No records found")))
        val items = all.subList(from, minOf(all.size, from + params.loadSize))
        return LoadResult.Page(
            data = items,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (from + items.size < all.size) page + 1 else null,
        )
    }

    /**
     * With a null code only statusDescription is written, as for the request failure above.
     */
    private fun status(code: Int?, description: String) = JsonObject().apply {
        code?.let { addProperty("statusCode", it) }
        addProperty("statusDescription", description)
    }.toString()
}
