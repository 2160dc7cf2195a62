package httpclient

import android.content.Context
import http.HttpClient
import okhttp3.Cache
import okhttp3.OkHttpClient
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
        return HttpClient(builder.build())
    }

    /** Gives a client builder the app's timeouts (30 s to connect and to read). */
    fun configure(builder: OkHttpClient.Builder) {
        builder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
    }
}
