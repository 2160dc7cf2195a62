package kyc

import android.content.Context
import app.core.ServerSetting
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import http.HttpClient
import httpclient.HttpClientFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.AuthTokenStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiStatus

/**
 * The KYC calls of the classic KYC screens: JSON over the app's OkHttp client with the signed-in
 * account's bearer token (network.AuthTokenStore), on the base URL that app.core.ServerSetting
 * rebases (the stand-in in tests). A reply is `{"statusCode":..,"message":..,"data":{..}}`;
 * [get] and [post] return its data and throw [KycApiException] with the message otherwise.
 */
object KycApi {
    private const val BASE_URL = "https://api.livefeed.example/"
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** Where KycStatusUtils reads the cached KYC status from. */
    const val KYC_STATUS_KEY = "KycStatusResponse"

    @Volatile
    private var client: HttpClient? = null

    class KycApiException(message: String) : Exception(message)

    /** GET [path]: the reply's data. Blocking: call it off the main thread. */
    @JvmStatic
    fun get(context: Context, path: String): JsonObject = execute(context, path, null)

    /** POST [body] to [path]: the reply's data. Blocking: call it off the main thread. */
    @JvmStatic
    fun post(context: Context, path: String, body: JsonObject): JsonObject = execute(context, path, body)

    private fun execute(context: Context, path: String, body: JsonObject?): JsonObject {
        val app = context.applicationContext
        val http = client ?: HttpClientFactory.create(app, null).also { client = it }
        val url = ServerSetting.rebase(BASE_URL).trimEnd('/') + "/" + path.trimStart('/')
        val token = AuthTokenStore(app).accessToken
        val request = Request.Builder().url(url)
            .apply { if (body == null) get() else post(body.toString().toRequestBody(JSON)) }
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        val raw = try {
            http.client.newCall(request).execute().use { it.body?.string().orEmpty() }
        } catch (e: java.io.IOException) {
            throw KycApiException("Could not reach the server")
        }
        val reply = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
            ?: throw KycApiException("Unexpected reply")
        val status = reply.get("statusCode")?.takeIf { it.isJsonPrimitive }?.asInt
        if (status != ApiStatus.Success.value) {
            throw KycApiException(reply.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "Request failed")
        }
        return reply.getAsJsonObject("data") ?: JsonObject()
    }

    /** Keeps [status] (the API's KYC status object) where KycStatusUtils reads it. */
    @JvmStatic
    fun saveKycStatus(status: JsonObject) {
        PreferenceStore.putString(KYC_STATUS_KEY, status.toString())
    }

    /**
     * Loads the signed-in user's details (GET api/v1/user/details) and keeps their KYC status for
     * KycStatusUtils; [onDone] runs on the main thread with null, or with the error to show. The
     * request goes into [disposables], so clearing them drops the reply.
     */
    @JvmStatic
    fun loadUserDetails(context: Context, disposables: CompositeDisposable, onDone: (String?) -> Unit) {
        disposables.add(
            Single.fromCallable {
                val data = get(context, "api/v1/user/details")
                data.getAsJsonObject("kycStatus")?.let { saveKycStatus(it) }
                ""
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDone(null) }, { error -> onDone(error.message ?: "Request failed") })
        )
    }
}
