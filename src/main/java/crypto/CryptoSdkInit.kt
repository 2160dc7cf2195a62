package crypto

import app.core.ServerSetting
import com.google.gson.JsonObject
import http.HttpClient
import httpclient.HttpClientFactory
import json.JsonParser
import network.AuthTokenStore
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The exchange API service that the classic (RxJava) requests go through: [initialize] sets up its
 * HTTP client once for the running application; [get] and [post] then call a path of the exchange's
 * REST API (its base URL through ServerSetting, so the stand-in setting points it there) with the
 * signed-in account's bearer token and return the reply's body. A reply outside 2xx throws (with
 * the reply's message).
 * The sign-in requests use the typed [post], which parses the reply instead, whatever its status.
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

    /** The service itself, for the callers that hold it as an instance. */
    @JvmStatic
    fun getInstance(): CryptoSdkInit = this

    /** GET [path] with [query] (null values left out). */
    fun get(path: String, query: Map<String, Any?> = emptyMap()): String {
        val builder = url(path).toHttpUrl().newBuilder()
        query.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value.toString()) }
        return execute(Request.Builder().url(builder.build()).get())
    }

    /** POST [json] to [path]. */
    fun post(path: String, json: String): String =
        execute(Request.Builder().url(url(path)).post(json.toRequestBody(JSON)))

    /**
     * POST [body] to [path] and parse the reply as [type], on the calling thread. An unreachable
     * server or an unreadable reply comes back as a reply of that type with
     * [ResponseCode.ConnectionTimeout] or [ResponseCode.OtherException].
     */
    fun <T : ApiResponse> post(path: String, body: JsonObject, type: Class<T>): T {
        val builder = Request.Builder().url(url(path)).post(body.toString().toRequestBody(JSON))
        val app = PreferenceStore.currentApplication()
        app?.let { AuthTokenStore(it).accessToken }?.let { builder.header("Authorization", "Bearer $it") }
        val raw = try {
            initialize().client.newCall(builder.build()).execute().use { it.body?.string() ?: "" }
        } catch (e: java.io.IOException) {
            null
        }
        return raw?.let { runCatching { type.cast(JsonParser.fromJson(it, type)) }.getOrNull() }
            ?: type.getDeclaredConstructor().newInstance().apply {
                returncode = if (raw == null) ResponseCode.ConnectionTimeout.value else ResponseCode.OtherException.value
                err = if (raw == null) "Could not reach the server" else "Unexpected reply"
            }
    }

    private fun url(path: String) = ServerSetting.rebase(BASE_URL).trimEnd('/') + "/" + path.trimStart('/')

    private fun execute(builder: Request.Builder): String {
        val http = initialize()
        val app = PreferenceStore.currentApplication()
        val token = app?.let { AuthTokenStore(it).accessToken }
        if (token != null) builder.header("Authorization", "Bearer $token")
        http.client.newCall(builder.build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // The exception's message is the reply's own message when it has one.
            if (!response.isSuccessful) throw IllegalStateException(
                runCatching { com.google.gson.JsonParser.parseString(body).asJsonObject.get("message")?.asString }.getOrNull()
                    ?.takeIf { it.isNotBlank() }
                    ?: "The server answered ${response.code}"
            )
            return body
        }
    }
}
