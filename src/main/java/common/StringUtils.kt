package common

import android.content.Context
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import ralrevik.application.utils.UtilsSettings
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Text checks, the masking of hidden portfolio values, small file helpers, and the app-wide flags and session
 * clean-up that screens share (the settings keys are those listed in ralrevik.application.utils.UtilsSettings).
 */
object StringUtils {

    /** What a hidden value shows instead of the amount. */
    private const val MASK = "*****"

    /** Set while the earnings dialog was closed by the user, so it isn't offered again at once. */
    @JvmField
    var dialogDismissed: Boolean = false

    /** Whether the earnings feature is on. */
    @JvmField
    var enabled: Boolean = true

    /** Whether extra diagnostics are logged (a debug build). */
    @JvmField
    var isDebug: Boolean = false

    /** Set when a screen must rebuild its views on its next resume (after the session changed). */
    @JvmField
    var needsRefresh: Boolean = false

    /** Set while the user goes through the change-PIN flow. */
    @JvmField
    var isPinChangeFlow: Boolean = false

    /** This install's device id (ralrevik.application.utils.Utils.getDeviceUuid keeps it up to date). */
    @JvmField
    var deviceId: String = ""

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** True for null, empty or only blanks. */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** Hides the amount in [view]: it shows [MASK] at [textSizePx] pixels in the colour [colorRes]. */
    @JvmStatic
    fun maskText(context: Context?, view: TextView, textSizePx: Float, colorRes: Int) {
        view.text = MASK
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        view.setTextColor(ContextCompat.getColor(context ?: view.context, colorRes))
    }

    @JvmStatic
    fun hideValue(context: Context?, view: TextView, textSizePx: Float, colorRes: Int) =
        maskText(context, view, textSizePx, colorRes)

    @JvmStatic
    fun maskValue(context: Context?, view: TextView, textSizePx: Float, colorRes: Int) =
        maskText(context, view, textSizePx, colorRes)

    /** Copies [source] over [target]; true when the whole file was copied. */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(source: File, target: File): Boolean {
        if (!source.isFile) return false
        target.parentFile?.mkdirs()
        source.inputStream().use { input -> target.outputStream().use { output -> input.copyTo(output) } }
        return target.length() == source.length()
    }

    /**
     * A stream over [path] (the [name] file being uploaded): a file path, or a content:// address read through
     * [context]'s content resolver. Null when it can't be read.
     */
    @JvmStatic
    fun getStream(context: Context?, path: String?, name: String): InputStream? {
        if (path.isNullOrEmpty()) return null
        return try {
            if (path.startsWith("content:") && context != null) {
                context.contentResolver.openInputStream(Uri.parse(path))
            } else {
                FileInputStream(File(path))
            }
        } catch (e: IOException) {
            Log.w("StringUtils", "can't read $name from $path", e)
            null
        } catch (e: SecurityException) {
            Log.w("StringUtils", "no access to $name at $path", e)
            null
        }
    }

    /** Forgets the stored phone hashes, so that the device registers its phone again. */
    @JvmStatic
    fun clearPhoneHash() = UtilsSettings.remove("prefPhoneHase", "prefPhoneHaseNew")

    /** Ends the login session: the user is logged out and the tokens (network.AuthTokenStore's too) forgotten. */
    @JvmStatic
    fun clearSession() {
        UtilsSettings.remove("isLogin", "accessToken")
        prefs.PreferenceStore.currentApplication()?.let { network.AuthTokenStore(it).clear() }
        needsRefresh = true
    }

    /** Forgets the stored profile of the user. */
    @JvmStatic
    fun clearUserData() = UtilsSettings.remove(
        "prefUserName", "prefEmail", "prefUserNumber", "prefCountry", "prefCountryThreeLaterCode",
        "prefCurrency", "prefUserSetting",
    )

    /** Clears the pending refresh before the app restarts into another screen. */
    @JvmStatic
    fun clearRefresh() {
        needsRefresh = false
    }

    /** Whether a reply's code says the session is no longer valid (the token was refused: 401). */
    @JvmStatic
    fun isSessionExpired(returnCode: Int): Boolean = returnCode == java.net.HttpURLConnection.HTTP_UNAUTHORIZED

    /** Starts over on a new or changed device: session, profile, phone hashes and flags are cleared. */
    @JvmStatic
    fun reset() {
        clearSession()
        clearUserData()
        clearPhoneHash()
        dialogDismissed = false
        isPinChangeFlow = false
        needsRefresh = false
    }
}
