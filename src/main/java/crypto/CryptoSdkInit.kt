package crypto

import app.core.ServerSetting
import http.HttpClient
import httpclient.HttpClientFactory
import network.AuthTokenStore
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import prefs.PreferenceStore

/**
 * The exchange API service that the classic (RxJava) requests go through: [initialize] sets up its
 * HTTP client once for the running application; [get] and [post] then call a path of the exchange's
 * REST API (its base URL through ServerSetting, so the stand-in setting points it there) with the
 * signed-in account's bearer token and return the reply's body. A reply outside 2xx throws.
 */
object CryptoSdkInit {
    private const val BASE_URL = "https://api.livefeed.example/"
    private val JSON = "application/json; charset=utf-8".toMediaType()

    @Volatile
    private var client: HttpClient? = null

    /** Builds the client if this process has none yet. */
    @JvmStatic
    @Synchronized
    fun initialize(): HttpClient {
        client?.let { return it }
        val app = PreferenceStore.currentApplication()
            ?: throw IllegalStateException("The API service is used before the application has started")
        return HttpClientFactory.create(app, null).also { client = it }
    }

    /** GET [path] with [query] (null values left out). */
    fun get(path: String, query: Map<String, Any?> = emptyMap()): String {
        val builder = url(path).toHttpUrl().newBuilder()
        query.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value.toString()) }
        return execute(Request.Builder().url(builder.build()).get())
    }

    /** POST [json] to [path]. */
    fun post(path: String, json: String): String =
        execute(Request.Builder().url(url(path)).post(json.toRequestBody(JSON)))

    private fun url(path: String) = ServerSetting.rebase(BASE_URL).trimEnd('/') + "/" + path.trimStart('/')

    private fun execute(builder: Request.Builder): String {
        val http = initialize()
        val app = PreferenceStore.currentApplication()
        val token = app?.let { AuthTokenStore(it).accessToken }
        if (token != null) builder.header("Authorization", "Bearer $token")
        http.client.newCall(builder.build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IllegalStateException("The server answered ${response.code}")
            return body
        }
    }
}
