package ui.callbacks

import app.core.ServerSetting
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import navigation.ActivityRestarter
import network.AuthTokenStore
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The Ktor client of the exchange's APIs (QtApi, the repositories): [publicClient] for calls
 * without a session, [authenticatedClient] for calls that carry the session's bearer token.
 *
 * Both are OkHttp clients on [baseUrl] (passed through app.core.ServerSetting, so the stand-in
 * setting points them at it) with JSON content negotiation; a non-2xx reply throws
 * (ClientRequestException for 4xx). [UiCallback] kind 0 builds the public one, [UiAction] kind 0
 * the authenticated one, which installs Auth through [HttpClientConfigurer]: its bearer tokens
 * come from [tokenStore]; a 401 refreshes them once (POST api/v1/auth/refresh) and repeats the
 * call (one renewal at a time); when the refresh is refused the tokens are cleared, the 401 reaches
 * the caller and the user starts over signed out. Every POST either sends is reported on app.core.EventHub (AttachInterceptorCoroutine).
 */
class ApiClient(
    baseUrl: String,
    val tokenStore: AuthTokenStore,
    private val engine: HttpClientEngineFactory<*> = OkHttp,
) {
    val baseUrl: String = ServerSetting.rebase(baseUrl).let { if (it.endsWith("/")) it else "$it/" }

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }

    private var public: HttpClient? = null
    private var authenticated: HttpClient? = null

    /** The access token the bearer provider last loaded from [tokenStore]. */
    @Volatile private var loadedToken: String? = null

    @Synchronized
    fun publicClient(): HttpClient = public ?: (UiCallback(0, engine.create(), this).invoke() as HttpClient).also { public = it }

    /** The authenticated client; a session stored since its tokens were loaded replaces them. */
    @Synchronized
    fun authenticatedClient(): HttpClient = authenticated?.also {
        if (tokenStore.accessToken != loadedToken) dropCachedTokens()
    } ?: (UiAction(0, engine.create(), this).invoke() as HttpClient).also { authenticated = it }

    /** The settings both clients share: base URL, JSON, and failures for non-2xx replies. */
    fun configure(config: HttpClientConfig<*>) {
        config.expectSuccess = true
        config.install(ContentNegotiation) { json(json) }
        config.install(DefaultRequest) {
            url(baseUrl)
            contentType(ContentType.Application.Json)
        }
    }

    /**
     * Signs in with the phone number and PIN (POST api/v1/auth/token). The reply's returncode says
     * how it went; on [ResponseCode.Success] the issued tokens are stored for the authenticated client.
     */
    suspend fun signIn(phone: String, pin: String): ApiResponse {
        val text = publicClient().post("api/v1/auth/token") {
            setBody(buildJsonObject {
                put("phone", phone)
                put("pin", pin)
            })
        }.bodyAsText()
        val reply = json.parseToJsonElement(text) as JsonObject
        val response = ApiResponse()
        response.returncode = reply["returncode"]?.jsonPrimitive?.intOrNull ?: ResponseCode.OtherException.value
        response.err = reply["err"]?.jsonPrimitive?.content
        response.AccessToken = reply["AccessToken"]?.jsonPrimitive?.content
        if (response.returncode == ResponseCode.Success.value && !response.AccessToken.isNullOrEmpty()) {
            tokenStore.save(response.AccessToken, reply["refreshToken"]?.jsonPrimitive?.content)
            tokenStore.phone = phone
            dropCachedTokens()
        }
        return response
    }

    /** The stored tokens, as the bearer provider loads them. */
    fun loadTokens(): BearerTokens? =
        tokenStore.accessToken.also { loadedToken = it }?.let { BearerTokens(it, tokenStore.refreshToken ?: "") }

    /**
     * After a 401: trades the refresh token for a new pair. Null (and the tokens cleared) when
     * there is none or the server refuses it.
     */
    suspend fun refreshTokens(params: RefreshTokensParams): BearerTokens? =
        refreshTokens(params.client, params.oldTokens?.refreshToken, params.response.call.request.headers[HttpHeaders.Authorization]?.removePrefix("Bearer ")) {
            params.run { markAsRefreshTokenRequest() }
        }

    /**
     * [refreshTokens] through [client] (the app's other HTTP paths use [publicClient]), [mark]ing its request, for a
     * request refused with [refusedToken]: a token stored since then is used as it is. A refusal ends only the
     * session it was refused for, and sends the user to the start signed out
     * (navigation.ActivityRestarter.restartSessionExpired).
     */
    suspend fun refreshTokens(client: HttpClient, oldRefreshToken: String?, refusedToken: String?, mark: HttpRequestBuilder.() -> Unit = {}): BearerTokens? =
        renewal.withLock {
            tokenStore.accessToken?.takeIf { it != refusedToken }?.let { BearerTokens(it, tokenStore.refreshToken ?: "") }
                ?: renew(client, oldRefreshToken, mark)
        }

    private suspend fun renew(client: HttpClient, oldRefreshToken: String?, mark: HttpRequestBuilder.() -> Unit): BearerTokens? {
        val refreshToken = tokenStore.refreshToken ?: oldRefreshToken?.takeIf { it.isNotEmpty() }
        if (refreshToken == null) {
            tokenStore.clear()
            return null
        }
        return try {
            val text = client.post("${baseUrl}api/v1/auth/refresh") {
                mark()
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("refreshToken", refreshToken) }.toString())
            }.bodyAsText()
            val reply = json.parseToJsonElement(text) as JsonObject
            val access = reply["AccessToken"]?.jsonPrimitive?.content
            val refresh = reply["refreshToken"]?.jsonPrimitive?.content
            if (reply["returncode"]?.jsonPrimitive?.intOrNull != ResponseCode.Success.value || access.isNullOrEmpty()) {
                refused(refreshToken)
            } else {
                tokenStore.save(access, refresh)
                BearerTokens(access, refresh ?: refreshToken)
            }
        } catch (e: ClientRequestException) {
            refused(refreshToken)
        }
    }

    /** The server refused [refreshToken]: its session ends, unless another one was stored meanwhile. */
    private fun refused(refreshToken: String): BearerTokens? {
        if ((tokenStore.refreshToken ?: refreshToken) == refreshToken) {
            tokenStore.clear()
            ActivityRestarter.restartSessionExpired()
        }
        return null
    }

    /** Whether a request goes to the client's own server (only those get the token up front). */
    fun isOwnHost(host: String): Boolean = host == Url(baseUrl).host

    /** Signs the session out of the APIs: the stored tokens and the ones the client cached go. */
    @Synchronized
    fun clear() {
        tokenStore.clear()
        dropCachedTokens()
    }

    @Synchronized
    private fun dropCachedTokens() {
        authenticated?.plugin(Auth)?.providers?.filterIsInstance<BearerAuthProvider>()?.forEach { it.clearToken() }
    }

    private companion object {
        /** One renewal at a time (the clients share one token store), for the bearer refresh and the OkHttp paths alike. */
        val renewal = Mutex()
    }
}
