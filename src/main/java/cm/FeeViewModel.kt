package cm

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import crypto.CryptoSdkInit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ralrevik.application.data.remote.apimanager.responses.TransactionDetail

/**
 * The send screen's list of transfers: [getTransactionList] pages through
 * `GET api/v1/wallet/transactions` for the address or transaction [guid].
 */
class FeeViewModel : ViewModel() {

    /**
     * Pages of [pageSize] transfers for [guid] (amounts in [currencySymbol]), at most [limit] in
     * all.
     */
    fun getTransactionList(currencySymbol: String, pageSize: Int, limit: Int, guid: String?): Flow<PagingData<TransactionDetail>> =
        Pager(PagingConfig(pageSize = pageSize, prefetchDistance = pageSize / 2, initialLoadSize = pageSize)) {
            TransactionPagingSource(currencySymbol, pageSize, limit, guid.orEmpty())
        }.flow

    /**
     * One page per request (pages counted from 1); a failed request's error message is a JSON
     * Response (statusCode -1 and the failure), as the list's load-state listener reads it.
     */
    class TransactionPagingSource(
        private val currencySymbol: String,
        private val pageSize: Int,
        private val limit: Int,
        private val guid: String,
    ) : PagingSource<Int, TransactionDetail>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionDetail> = withContext(Dispatchers.IO) {
            val page = params.key ?: 1
            try {
                val reply = JsonParser.parseString(
                    CryptoSdkInit.get(
                        "api/v1/wallet/transactions",
                        mapOf("currency" to currencySymbol, "guid" to guid, "page" to page, "size" to pageSize)
                    )
                ).asJsonObject
                val data = reply.getAsJsonObject("data")
                val room = (limit - (page - 1) * pageSize).coerceAtLeast(0)
                val items = data?.getAsJsonArray("transactions")?.take(room)?.map { element ->
                    val item = element.asJsonObject
                    TransactionDetail(
                        guid = item.get("guid")?.takeUnless { it.isJsonNull }?.asString,
                        name = item.get("name")?.takeUnless { it.isJsonNull }?.asString,
                        cryptoAddress = item.get("cryptoAddress")?.takeUnless { it.isJsonNull }?.asString,
                        paymentType = item.get("paymentType")?.takeUnless { it.isJsonNull }?.asInt,
                        creditDebit = item.get("creditDebit")?.takeUnless { it.isJsonNull }?.asInt,
                    )
                }.orEmpty()
                val more = (data?.get("hasMore")?.asBoolean ?: false) && page * pageSize < limit
                LoadResult.Page(items, if (page > 1) page - 1 else null, if (more) page + 1 else null)
            } catch (e: Exception) {
                // The list's load-state listener reads the message as a Response body.
                val status = JsonObject().apply {
                    addProperty("statusCode", -1)
                    addProperty("statusDescription", e.message ?: e.toString())
                }
                LoadResult.Error(IllegalStateException(status.toString(), e))
            }
        }

        override fun getRefreshKey(state: PagingState<Int, TransactionDetail>): Int? = null
    }
}
