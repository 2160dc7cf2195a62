package ralrevik.application.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.StringUtils
import prefs.PreferenceStore
import logging.ErrorLogger
import ralrevik.application.data.models.FireBaseFileStatus
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.User
import ralrevik.application.data.remote.apimanager.MessageType
import org.greenrobot.eventbus.EventBus
import storage.ViewBinder
import java.io.File
import java.io.IOException
import ralrevik.application.data.remote.apimanager.ApiStatus
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.roundToInt

/**
 * The app's common helpers: toasts, status messages and alerts, the logged-in user and their settings
 * (kept in the app's settings, see [UtilsSettings]), the network state, the app lock after time in the
 * background, and small number and text helpers.
 */
object Utils {

    /** How long the app may stay in the background before it asks for the PIN again. */
    private const val PIN_LOCK_AFTER_MS = 60_000L

    /** When the last screen paused; 0 while a screen is showing or before any paused. */
    private var pausedAt = 0L

    /** Whether a screen came back after more than [PIN_LOCK_AFTER_MS] in the background, not yet answered. */
    private var lockDue = false

    /** A callback that a status snackbar runs for its action. */
    fun interface ActionCallback {
        fun onAction()
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) = showToast(message, false, context)

    /** Shows [message] as a toast, long when [isLong]; nothing for an empty message or no context. */
    @JvmStatic
    fun showToast(message: String?, isLong: Boolean, context: Context?) {
        if (context == null || message.isNullOrEmpty()) return
        UtilsSettings.remember(context)
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Shows [message] as an error in the status snackbar of [context]'s screen. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showMessage(message, false, context)

    /**
     * Shows [message] in the status snackbar of the screen ([ApiStatus.make]): as information when [isInfo],
     * otherwise as an error. Without a showing screen it becomes a toast.
     */
    @JvmStatic
    fun showMessage(message: String?, isInfo: Boolean, context: Context?) {
        if (context == null || message.isNullOrEmpty()) return
        UtilsSettings.remember(context)
        val style = if (isInfo) ApiStatus.NotificationStyle.INFO else ApiStatus.NotificationStyle.ERROR
        try {
            val root = (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.findViewById<View>(android.R.id.content)
            if (root != null) {
                ApiStatus.make(root, message, null, style).show()
                return
            }
        } catch (e: Exception) {
            // Snackbar needs a Material theme; without one the message still shows as a toast.
            ErrorLogger.log(e, "Utils", "showMessage")
        }
        showToast(message, true, context)
    }

    /** A dialog with [message] and an OK button, on a screen that is still showing. */
    @JvmStatic
    fun showAlert(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** Whether a user is logged in on this device ("isLogin" in the settings). */
    @JvmStatic
    fun isLoggedIn(): Boolean = UtilsSettings.getBoolean("isLogin")

    @JvmStatic
    fun isUserLoggedIn(): Boolean = isLoggedIn()

    /** Whether the user may open their account's screens (history, orders): only once signed in. */
    @JvmStatic
    fun isAccessAllowed(): Boolean = isLoggedIn()

    /** The logged-in user, from the profile kept in the settings; its fields are empty when nobody is logged in. */
    @JvmStatic
    fun getUser(): User = User(
        name = UtilsSettings.getString("prefUserName").orEmpty(),
        email = UtilsSettings.getString("prefEmail").orEmpty(),
        e164Format = UtilsSettings.getString("prefUserNumber").orEmpty(),
        country = UtilsSettings.getString("prefCountry").orEmpty(),
        countryThreeLetterCode = UtilsSettings.getString("prefCountryThreeLaterCode"),
        currency = UtilsSettings.getString("prefCurrency"),
    )

    @JvmStatic
    fun getCurrentUser(): User = getUser()

    @JvmStatic
    fun currentUser(): User = getUser()

    @JvmStatic
    fun getUserProfile(): User = getUser()

    /**
     * The coins whose deposit addresses are under maintenance: the remote settings' list, kept as
     * JSON under "prefCoinAddressAlerts"; empty when none is stored.
     */
    @JvmStatic
    fun getCoinAddressAlerts(): List<ralrevik.application.data.models.firebase.settings.CoinAddressAlert> {
        val json = UtilsSettings.getString("prefCoinAddressAlerts") ?: return emptyList()
        return try {
            Gson().fromJson<List<ralrevik.application.data.models.firebase.settings.CoinAddressAlert>>(
                json, object : TypeToken<List<ralrevik.application.data.models.firebase.settings.CoinAddressAlert>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            ErrorLogger.log(e, "Utils", "getCoinAddressAlerts")
            emptyList()
        }
    }

    /** The flags of the JSON object kept under [key] ({"rateAlertNotification": true, ...}), or null. */
    @JvmStatic
    fun getPreferenceMap(key: String): Map<String, Boolean>? {
        val json = UtilsSettings.getString(key) ?: return null
        return try {
            Gson().fromJson<Map<String, Boolean>>(json, object : TypeToken<Map<String, Boolean>>() {}.type)
        } catch (e: Exception) {
            ErrorLogger.log(e, "Utils", "getPreferenceMap")
            null
        }
    }

    /** This install's id: made once ("prefUUID" in the settings) and kept. */
    @JvmStatic
    fun getDeviceUuid(): String {
        val id = UtilsSettings.getString("prefUUID") ?: UUID.randomUUID().toString().also {
            UtilsSettings.putString("prefUUID", it)
        }
        StringUtils.deviceId = id
        return id
    }

    /** The passphrase of the app's link tokens (CryptoUtils): the app's package-wide secret. */
    @JvmStatic
    fun getEncryptionKey(): String = "ralrevik.application.links"

    /** Whether the device has a connection that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = UtilsSettings.context()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        if (capabilities != null) return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOnline(): Boolean = isNetworkAvailable()

    /** The number of decimals that [value] has, without trailing zeros: 0.0500 has 2, 12 has 0. */
    @JvmStatic
    fun scaleOf(value: BigDecimal?): Int =
        value?.takeIf { it.signum() != 0 }?.stripTrailingZeros()?.scale()?.coerceAtLeast(0) ?: 0

    @JvmStatic
    fun scaleOf(value: Double?): Int = scaleOf(value?.let { BigDecimal.valueOf(it) })

    @JvmStatic
    fun scaleOf(value: String?): Int = scaleOf(value?.trim()?.toBigDecimalOrNull())

    @JvmStatic
    fun getDecimalPlaces(value: BigDecimal?): Int = scaleOf(value)

    @JvmStatic
    fun getDecimalPlaces(value: Double?): Int = scaleOf(value)

    @JvmStatic
    fun getDecimalPlaces(value: String?): Int = scaleOf(value)

    /** [dp] density-independent pixels in pixels on a screen with [metrics]. */
    @JvmStatic
    fun dpToPx(metrics: DisplayMetrics, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()

    /** A text with simple HTML markup (<b>, <br>, <font color>) as styled text. */
    @JvmStatic
    fun formatText(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }

    /**
     * Logs the user out on this device: the session and the stored profile are cleared; [message] is shown
     * when [showMessage]. The caller then restarts into the logged-out screens.
     */
    @JvmStatic
    fun handleLogout(message: String?, showMessage: Boolean, activity: Activity) {
        StringUtils.clearSession()
        StringUtils.clearUserData()
        pausedAt = 0L
        lockDue = false
        if (showMessage) showToast(message, true, activity)
    }

    /** A screen of the app came to the front: a lock is due when the app was away longer than allowed. */
    @JvmStatic
    fun onActivityResumed() {
        if (pausedAt != 0L && SystemClock.elapsedRealtime() - pausedAt > PIN_LOCK_AFTER_MS) lockDue = true
        pausedAt = 0L
    }

    /** A screen of the app left the front. */
    @JvmStatic
    fun onActivityPaused() {
        pausedAt = SystemClock.elapsedRealtime()
    }

    /** Whether the user turned secure screens on (no screenshots; setting "isSecureScreenEnabled", off by default). */
    @JvmStatic
    fun isSecureScreenEnabled(): Boolean = PreferenceStore.getBoolean("isSecureScreenEnabled")

    /** Same as [onActivityResumed], for the Compose screens. */
    @JvmStatic
    fun s() = onActivityResumed()

    /** Same as [onActivityPaused], for the Compose screens. */
    @JvmStatic
    fun r() = onActivityPaused()

    /** Whether the PIN screen must show now: a user is logged in and the app came back after too long away. */
    @JvmStatic
    fun shouldShowPinLock(): Boolean {
        val due = lockDue && isLoggedIn()
        lockDue = false
        return due
    }

    /**
     * Whether the web token kept under "accessToken" (the bank page's) is too old to reuse: none
     * was marked fresh by [refreshSession], or that was more than [WEB_TOKEN_LIFETIME_MS] ago.
     */
    @JvmStatic
    fun isTokenExpired(): Boolean {
        val issuedAt = PreferenceStore.getLong("prefAccessTokenIssuedAt")
        return issuedAt <= 0L || System.currentTimeMillis() - issuedAt > WEB_TOKEN_LIFETIME_MS
    }

    /** Marks the web token just stored as fresh (see [isTokenExpired]). */
    @JvmStatic
    fun refreshSession() {
        PreferenceStore.putLong(System.currentTimeMillis(), "prefAccessTokenIssuedAt")
    }

    /**
     * Uploads [status]'s stream (or its file) for the screen [tag]: the stand-in for the Firebase
     * storage upload keeps it under a new random guid (status.randomguid) in the app's uploads
     * folder, and posts the status as FileStatusUpdate MessageEvents on the main thread as it goes:
     * the progress, then complete at 100, or progress -1 when it failed.
     */
    @JvmStatic
    fun uploadFile(tag: String, status: FireBaseFileStatus) {
        status.randomguid = UUID.randomUUID().toString()
        val main = Handler(Looper.getMainLooper())
        val post = { main.post { EventBus.getDefault().post(MessageEvent(MessageType.FileStatusUpdate.value, status)) } }
        Thread {
            try {
                val input = status.stream ?: status.file?.inputStream() ?: throw IOException("Nothing to upload")
                val total = (status.file?.length() ?: 0L).coerceAtLeast(1L)
                val folder = File(ViewBinder.getStorageDir(), "uploads").apply { mkdirs() }
                var sent = 0L
                input.use { source ->
                    File(folder, status.randomguid + ".jpg").outputStream().use { target ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = source.read(buffer)
                            if (read < 0) break
                            target.write(buffer, 0, read)
                            sent += read
                            status.progress = (sent * 98 / total).toInt().coerceIn(1, 98)
                            post()
                        }
                    }
                }
                status.progress = 100
                status.isComplete = true
            } catch (e: IOException) {
                ErrorLogger.logError(e, tag, "uploadFile")
                status.progress = -1
            }
            post()
        }.start()
    }

    /**
     * Records [status]'s upload state ([complete], [progress] in percent) and posts it as a
     * FileStatusUpdate MessageEvent on the main thread, as [uploadFile] does while it goes.
     */
    @JvmStatic
    fun updateFileStatus(status: FireBaseFileStatus, complete: Boolean, progress: Int) {
        status.isComplete = complete
        status.progress = progress
        Handler(Looper.getMainLooper()).post {
            EventBus.getDefault().post(MessageEvent(MessageType.FileStatusUpdate.value, status))
        }
    }

    private const val WEB_TOKEN_LIFETIME_MS = 15 * 60 * 1000L
}
