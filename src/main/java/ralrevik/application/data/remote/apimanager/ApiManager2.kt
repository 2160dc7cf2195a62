package ralrevik.application.data.remote.apimanager

import android.content.Context
import app.core.ServerSetting
import com.google.gson.JsonObject
import disposables.ApiResponseListener
import http.HttpClient
import httpclient.HttpClientFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import json.JsonParser
import network.AuthTokenStore
import prefs.PreferenceStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.data.remote.apimanager.responses.ReturnReceiveAddressList
import ralrevik.application.data.remote.apimanager.responses.ReturnRequestSMSVerification

/**
 * The account API's static calls (the PIN screens'): each posts JSON with the app's OkHttp client
 * on an io thread, parses the reply into an [ApiResponse] (or its subclass), and reports it to the
 * [ApiCallback] on the main thread: [ApiCallback.onResponse] for [ResponseCode.Success],
 * [ApiCallback.onFailure] otherwise (a failed connection is [ResponseCode.ConnectionTimeout]).
 * The subscription goes into the caller's disposables, so clearing them drops the reply.
 * The account is the one whose phone [AuthTokenStore] keeps; the base URL goes through
 * app.core.ServerSetting (the stand-in in tests).
 */
object ApiManager2 {
    private const val BASE_URL = "https://api.livefeed.example/"
    private val JSON = "application/json; charset=utf-8".toMediaType()

    @Volatile private var client: HttpClient? = null

    /** A value kept between screens (the history screens clear it on leaving). */
    @Volatile
    var storedValue: String = ""
        private set

    @JvmStatic
    fun updateStoredValue(value: String) {
        storedValue = value
    }

    /**
     * Checks the PIN of the signed-in account. With [startSession] the reply's new access token
     * is stored (the unlock); [requestType] is the [PinRequestType] value the PIN is asked for (-1:
     * none); with [reportFailure] false a rejected PIN is not reported.
     */
    @JvmStatic
    fun submitPin(
        disposables: CompositeDisposable, context: Context, pin: String, callback: ApiCallback,
        startSession: Boolean, requestType: Int, reportFailure: Boolean,
    ) {
        val store = AuthTokenStore(context)
        // On a fresh device the session's phone is not stored yet: the verified number is.
        val phone = store.phone ?: PreferenceStore.getString("prefUserNumber") ?: ""
        val body = JsonObject().apply {
            addProperty("phone", phone)
            addProperty("pin", pin)
            addProperty("session", startSession)
            if (requestType >= 0) addProperty("requestType", requestType)
        }
        call(disposables, context, "api/v1/auth/token", body, ApiResponse::class.java, callback, reportFailure) { reply, raw ->
            if (startSession && !reply.AccessToken.isNullOrEmpty()) {
                val refresh = runCatching {
                    com.google.gson.JsonParser.parseString(raw).asJsonObject.get("refreshToken")?.asString
                }.getOrNull()
                store.save(reply.AccessToken, refresh)
                store.phone = phone
            }
        }
    }

    /** Checks the PIN only (fingerprint setup): no session is started, every outcome is reported. */
    @JvmStatic
    fun submitPinSimple(disposables: CompositeDisposable, context: Context, pin: String, callback: ApiCallback) =
        submitPin(disposables, context, pin, callback, false, -1, true)

    /**
     * Forgot PIN: asks the server to start an SMS verification for the account; the reply is a
     * [ReturnRequestSMSVerification] with the ids the verification screen needs.
     */
    @JvmStatic
    fun requestForgotPin(disposables: CompositeDisposable, context: Context, callback: ApiCallback) {
        val body = JsonObject().apply {
            addProperty("phone", AuthTokenStore(context).phone ?: "")
            addProperty("requestType", PinRequestType.ForgetPinRequest.value)
        }
        call(disposables, context, "api/v1/auth/pin/forgot", body, ReturnRequestSMSVerification::class.java, callback, true) { _, _ -> }
    }

    /** The user's favourite pairs after a change: [statusCode] is an [ApiStatus] value. */
    class FavouritesReply(val statusCode: Int, val data: List<InstantFavouritesResponse>?)

    /** Marks the quick trade pair [tradePairId] as a favourite, or unmarks it; null when the call failed. */
    @JvmStatic
    suspend fun toggleFavourite(tradePairId: String): FavouritesReply? {
        val id = tradePairId.toIntOrNull() ?: return null
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { InstantTradeApi.toggleFavourite(id) }
    }

    /**
     * Fetches the user's deposit addresses of the selected coin (GET api/v1/wallet/{coin}/addresses,
     * which issues a default one on the first call), keeps them as the coin's receive addresses
     * (ContactManager) and posts a [MessageType.ReceiveAddressListResponse] event with the
     * [ReturnReceiveAddressList] (an error reply carries the server's message in err).
     */
    @JvmStatic
    fun fetchReceiveAddressList(disposables: CompositeDisposable, context: Context) {
        val coin = ralrevik.application.data.managers.CoinManager.getInstance().getSelectedCoin().currencySymbol
        val single = Single.fromCallable {
            try {
                val reply = com.google.gson.JsonParser.parseString(
                    crypto.CryptoSdkInit.get("api/v1/wallet/${coin.lowercase()}/addresses")
                ).asJsonObject
                val contacts = reply.getAsJsonObject("data")?.getAsJsonArray("contacts")
                    ?.map { JsonParser.fromJson(it.toString(), ContactData::class.java) as ContactData }
                    .orEmpty()
                contacts.forEach {
                    it.contactType = ContactData.ContactType.BitcoinReceive.value
                    database.ContactManager.updateContact(it)
                }
                ReturnReceiveAddressList(ArrayList(contacts)).apply { returncode = ResponseCode.Success.value }
            } catch (e: Exception) {
                ReturnReceiveAddressList().apply {
                    returncode = ResponseCode.OtherException.value
                    err = e.message
                }
            }
        }
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { reply ->
                    org.greenrobot.eventbus.EventBus.getDefault()
                        .post(ralrevik.application.data.models.MessageEvent(MessageType.ReceiveAddressListResponse.value, reply))
                }
        )
    }

    /**
     * The account screen's refresh of the user's details (GET api/v1/user/details): their KYC
     * status and number are kept for the screens; [callback], when given, hears the outcome.
     */
    @JvmStatic
    fun fetchAccountDetails(listener: ApiResponseListener, context: Context, callback: ApiCallback?) =
        fetch(listener, context, "api/v1/user/details", callback) { data ->
            data.getAsJsonObject("kycStatus")?.let { kyc.KycApi.saveKycStatus(it) }
            data.get("phone")?.asString?.let { prefs.PreferenceStore.putString("prefUserNumber", it) }
        }

    /** The user's linked bank and UPI accounts (GET api/v1/bank/details), kept as JSON under "prefBankDetails". */
    @JvmStatic
    fun fetchBankDetails(listener: ApiResponseListener, context: Context) =
        fetch(listener, context, "api/v1/bank/details", null) { data ->
            prefs.PreferenceStore.putString("prefBankDetails", (data.getAsJsonArray("banks") ?: com.google.gson.JsonArray()).toString())
        }

    /** The user's KYC status (from GET api/v1/user/details), kept for KycStatusUtils. */
    @JvmStatic
    fun fetchKycStatus(listener: ApiResponseListener, context: Context) =
        fetch(listener, context, "api/v1/user/details", null) { data ->
            data.getAsJsonObject("kycStatus")?.let { kyc.KycApi.saveKycStatus(it) }
        }

    /** The user's profile as the server has it (GET api/v1/user/details): their number is kept. */
    @JvmStatic
    fun fetchProfile(listener: ApiResponseListener, context: Context) =
        fetch(listener, context, "api/v1/user/details", null) { data ->
            data.get("phone")?.asString?.let { prefs.PreferenceStore.putString("prefUserNumber", it) }
        }

    /**
     * Registers the device's push [token] for the signed-in user (POST api/v1/user/pushToken); once the server has it,
     * it is kept under "fcmtoken" so the same token is not sent again.
     */
    @JvmStatic
    fun registerPushToken(listener: ApiResponseListener, context: Context, token: String) {
        val app = context.applicationContext
        val body = JsonObject().apply { addProperty("token", token) }
        listener.add(
            Single.fromCallable { kyc.KycApi.post(app, "api/v1/user/pushToken", body) }
                .subscribeOn(Schedulers.io())
                .subscribe({ prefs.PreferenceStore.putString("fcmtoken", token) }, { error ->
                    logging.ErrorLogger.log("ApiManager2", "registerPushToken", error.message ?: "failed")
                })
        )
    }

    /** [fetchAccountDetails] for a screen that keeps its requests in [disposables]. */
    @JvmStatic
    fun fetchAccountDetails(disposables: CompositeDisposable, context: Context, callback: ApiCallback?) =
        fetch(disposables::add, context, "api/v1/user/details", callback) { data ->
            data.getAsJsonObject("kycStatus")?.let { kyc.KycApi.saveKycStatus(it) }
            data.get("phone")?.asString?.let { prefs.PreferenceStore.putString("prefUserNumber", it) }
        }

    /** The account's security settings (GET api/v1/security: transaction PIN on or off, PIN set), kept as JSON under "prefAccountSettings". */
    @JvmStatic
    fun fetchAccountSettings(disposables: CompositeDisposable, context: Context) =
        fetch(disposables::add, context, "api/v1/security", null) { data ->
            prefs.PreferenceStore.putString("prefAccountSettings", data.toString())
        }

    /** The account's 30-day trading level and fee (GET api/v1/account/tradeFees, buying the current pair), kept under "prefAccountLimits". */
    @JvmStatic
    fun fetchAccountLimits(disposables: CompositeDisposable, context: Context) {
        val pair = ralrevik.application.ui.exchange.TradeManager.getInstance().getCurrentPair().tradePairName
        fetch(disposables::add, context, "api/v1/account/tradeFees?side=buy&pair=" + java.net.URLEncoder.encode(pair, "UTF-8"), null) { data ->
            prefs.PreferenceStore.putString("prefAccountLimits", data.toString())
        }
    }

    /** The account's KYC status (from GET api/v1/user/details), kept for KycStatusUtils. */
    @JvmStatic
    fun fetchAccountStatus(disposables: CompositeDisposable, context: Context) =
        fetch(disposables::add, context, "api/v1/user/details", null) { data ->
            data.getAsJsonObject("kycStatus")?.let { kyc.KycApi.saveKycStatus(it) }
        }

    /**
     * Renews the session (POST api/v1/auth/refresh) with [token], or the stored refresh token when
     * [token] is empty, off the main thread; the new pair replaces the stored one. A refused
     * refresh leaves the stored tokens as they are.
     */
    @JvmStatic
    fun refreshToken(token: String) {
        val app = prefs.PreferenceStore.currentApplication() ?: return
        val store = AuthTokenStore(app)
        val refresh = token.ifEmpty { store.refreshToken ?: return }
        val http = client ?: HttpClientFactory.create(app, null).also { client = it }
        val url = ServerSetting.rebase(BASE_URL).trimEnd('/') + "/api/v1/auth/refresh"
        val body = JsonObject().apply { addProperty("refreshToken", refresh) }
        Single.fromCallable {
            val request = Request.Builder().url(url).post(body.toString().toRequestBody(JSON)).build()
            http.client.newCall(request).execute().use { response ->
                val reply = com.google.gson.JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
                val access = reply.get("AccessToken")?.asString
                if (response.isSuccessful && !access.isNullOrEmpty()) store.save(access, reply.get("refreshToken")?.asString)
            }
        }.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /** GETs [path] (Bearer) off the main thread, [keep]s its data and reports to [callback] on the main thread. */
    private fun fetch(
        listener: ApiResponseListener, context: Context, path: String, callback: ApiCallback?, keep: (JsonObject) -> Unit,
    ) = fetch(listener::add, context, path, callback, keep)

    private fun fetch(
        add: (io.reactivex.disposables.Disposable) -> Unit, context: Context, path: String, callback: ApiCallback?, keep: (JsonObject) -> Unit,
    ) {
        val app = context.applicationContext
        add(
            Single.fromCallable { keep(kyc.KycApi.get(app, path)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback?.onResponse(ApiResponse().apply { returncode = ResponseCode.Success.value }) }, { error ->
                    callback?.onFailure(ApiResponse().apply {
                        returncode = ResponseCode.OtherException.value
                        err = error.message
                    })
                })
        )
    }

    private fun <T : ApiResponse> call(
        disposables: CompositeDisposable, context: Context, path: String, body: JsonObject, type: Class<T>,
        callback: ApiCallback, reportFailure: Boolean, onSuccess: (T, String) -> Unit,
    ) {
        val http = client ?: HttpClientFactory.create(context.applicationContext, null).also { client = it }
        val url = ServerSetting.rebase(BASE_URL) .trimEnd('/') + "/" + path
        val single = Single.fromCallable {
            val request = Request.Builder().url(url).post(body.toString().toRequestBody(JSON)).build()
            val raw = try {
                http.client.newCall(request).execute().use { it.body?.string() ?: "" }
            } catch (e: java.io.IOException) {
                null
            }
            @Suppress("UNCHECKED_CAST")
            val reply = raw?.let { runCatching { JsonParser.fromJson(it, type) as T? }.getOrNull() }
                ?: type.getDeclaredConstructor().newInstance().apply {
                    returncode = if (raw == null) ResponseCode.ConnectionTimeout.value else ResponseCode.OtherException.value
                    err = if (raw == null) "Could not reach the server" else "Unexpected reply"
                }
            if (reply.returncode == ResponseCode.Success.value) onSuccess(reply, raw ?: "")
            reply
        }
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reply ->
                    if (reply.returncode == ResponseCode.Success.value) callback.onResponse(reply)
                    else if (reportFailure) callback.onFailure(reply)
                }, { error ->
                    if (reportFailure) callback.onFailure(ApiResponse().apply {
                        returncode = ResponseCode.OtherException.value
                        err = error.message
                    })
                })
        )
    }
}
