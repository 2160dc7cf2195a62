package history

import android.content.Context
import app.core.ServerSetting
import com.google.gson.JsonParser
import http.HttpClient
import httpclient.HttpClientFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.AuthTokenStore
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** One trade of a coin's portfolio history, as the history call returns it. */
data class HistoryEntry(
    val orderId: String,
    val pair: String,
    val side: String,
    val type: String,
    val price: Double,
    val quantity: Double,
    val status: String,
    val time: Long,
)

/** A screen that shows a coin's portfolio history page by page. */
interface HistoryView {
    val context: Context

    /** Page [page] arrived; [hasMore] is false on the last page. */
    fun onHistoryLoaded(page: Int, entries: List<HistoryEntry>, hasMore: Boolean)

    fun onHistoryFailed(message: String)
}

/**
 * Loads a coin's portfolio history for the attached [HistoryView]: GET
 * api/v1/portfolio/history (coin, page, pageSize, type: a HistoryType value) with the signed-in
 * account's bearer token, on an io thread; the page (or the error) reaches the view on the main
 * thread, and nothing reaches a detached view.
 */
class HistoryPresenter<V : HistoryView> {

    var view: V? = null
        private set

    private val disposables = CompositeDisposable()

    /** Whether a page is on its way. */
    var isLoading = false
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
        isLoading = false
    }

    fun fetchHistory(coinSymbol: String, page: Int, pageSize: Int, type: Int) {
        val target = view ?: return
        val context = target.context.applicationContext
        val http = client ?: HttpClientFactory.create(context, null).also { client = it }
        val url = (ServerSetting.rebase(BASE_URL).trimEnd('/') + "/api/v1/portfolio/history").toHttpUrl().newBuilder()
            .addQueryParameter("coin", coinSymbol)
            .addQueryParameter("page", page.toString())
            .addQueryParameter("pageSize", pageSize.toString())
            .addQueryParameter("type", type.toString())
            .build()
        val token = AuthTokenStore(context).accessToken
        isLoading = true
        disposables.add(
            Single.fromCallable {
                val request = Request.Builder().url(url).get()
                    .apply { if (token != null) header("Authorization", "Bearer $token") }
                    .build()
                http.client.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) throw IllegalStateException("History could not be loaded (${response.code})")
                    parse(body, pageSize)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (entries, hasMore) ->
                    isLoading = false
                    view?.onHistoryLoaded(page, entries, hasMore)
                }, { error ->
                    isLoading = false
                    view?.onHistoryFailed(error.message ?: "History could not be loaded")
                })
        )
    }

    companion object {
        private const val BASE_URL = "https://api.livefeed.example/"

        @Volatile
        private var client: HttpClient? = null

        /** The reply's entries ({"data":{"history":[...],"hasMore":..}}); hasMore defaults to a full page. */
        @JvmStatic
        fun parse(body: String, pageSize: Int): Pair<List<HistoryEntry>, Boolean> {
            val data = JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")
            val items = data?.getAsJsonArray("history")?.map { element ->
                val o = element.asJsonObject
                HistoryEntry(
                    orderId = o.get("orderId")?.asString.orEmpty(),
                    pair = o.get("pair")?.asString.orEmpty(),
                    side = o.get("side")?.asString.orEmpty(),
                    type = o.get("type")?.asString.orEmpty(),
                    price = o.get("price")?.asDouble ?: 0.0,
                    quantity = o.get("quantity")?.asDouble ?: 0.0,
                    status = o.get("status")?.asString.orEmpty(),
                    time = o.get("time")?.asLong ?: 0L,
                )
            }.orEmpty()
            val hasMore = data?.get("hasMore")?.asBoolean ?: (items.size >= pageSize)
            return items to hasMore
        }
    }
}
