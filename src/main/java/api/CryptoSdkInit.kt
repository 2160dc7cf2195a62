package api

import app.core.ServerSetting
import com.google.gson.JsonObject
import http.HttpClient
import httpclient.HttpClientFactory
import json.JsonParser
import network.AuthTokenStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.ApiResponse
import ralrevik.application.data.remote.apimanager.ResponseCode

/**
 * The account API's client for the sign-in requests (OTP, IVR call, PIN): [post] sends one JSON
 * body with the app's OkHttp client (with the session's Bearer token when there is one) and
 * returns the parsed reply. It runs on the calling thread (the requests run on the io scheduler);
 * an unreachable server or an unreadable reply is a reply with [ResponseCode.ConnectionTimeout]
 * or [ResponseCode.OtherException]. The base URL goes through ServerSetting (the stand-in in tests).
 */
class CryptoSdkInit private constructor() {

    private var client: HttpClient? = null

    fun <T : ApiResponse> post(path: String, body: JsonObject, type: Class<T>): T {
        val app = PreferenceStore.currentApplication()
            ?: throw IllegalStateException("no application to send $path from")
        val http = client ?: HttpClientFactory.create(app, null).also { client = it }
        val url = ServerSetting.rebase(BASE_URL).trimEnd('/') + "/" + path
        val builder = Request.Builder().url(url).post(body.toString().toRequestBody(JSON))
        AuthTokenStore(app).accessToken?.let { builder.header("Authorization", "Bearer $it") }
        val raw = try {
            http.client.newCall(builder.build()).execute().use { it.body?.string() ?: "" }
        } catch (e: java.io.IOException) {
            null
        }
        return raw?.let { runCatching { type.cast(JsonParser.fromJson(it, type)) }.getOrNull() }
            ?: type.getDeclaredConstructor().newInstance().apply {
                returncode = if (raw == null) ResponseCode.ConnectionTimeout.value else ResponseCode.OtherException.value
                err = if (raw == null) "Could not reach the server" else "Unexpected reply"
            }
    }

    companion object {
        private const val BASE_URL = "https://api.livefeed.example/"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val instance = CryptoSdkInit()

        @JvmStatic
        fun getInstance(): CryptoSdkInit = instance
    }
}
