package httpclient

import android.content.Context
import http.HttpClient
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ralrevik.application.data.managers.PinnedTrustManager
import java.io.File
import java.util.concurrent.TimeUnit

/** Builds the app's HTTP clients: a response cache in the app's cache folder, and pinning when asked. */
object HttpClientFactory {

    /** With a socket factory in ssl, the client trusts only the pinned keys of PinnedTrustManager. */
    @JvmStatic
    fun create(context: Context, ssl: SslClientFactory?): HttpClient {
        val builder = OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        ssl?.socketFactory?.let { builder.sslSocketFactory(it, PinnedTrustManager()) }
        return HttpClient(builder.authenticator { _, response -> renewed(response) }.build())
    }

    /**
     * A 401 to a request that sent the session's token: the tokens are renewed once (through the
     * API client's refresh, ui.callbacks.ApiClient.refreshTokens) and the request goes again with
     * the new one; a token renewed meanwhile is used as it is. Null (the 401 stands) when refused.
     */
    private fun renewed(response: Response): Request? {
        val sent = response.request.header("Authorization") ?: return null
        if (response.priorResponse != null) return null
        val api = org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<ui.callbacks.ApiClient>() ?: return null
        val token = kotlinx.coroutines.runBlocking { api.refreshTokens(api.publicClient(), null, sent.removePrefix("Bearer ")) }?.accessToken
        return token?.let { response.request.newBuilder().header("Authorization", "Bearer $it").build() }
    }

    /** Gives a client builder the app's timeouts (30 s to connect and to read). */
    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
    }
}
