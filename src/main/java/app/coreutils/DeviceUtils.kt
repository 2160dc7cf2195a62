package app.coreutils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.logging.Logger2

object DeviceUtils {

    /**
     * Returns the device's ANDROID_ID.
     *
     * @param context The application context.
     * @return The ANDROID_ID, or null if it cannot be read, is empty or is a known invalid value.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return try {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // Null, empty and the listed placeholder IDs all map to null, so callers see a single
            // "no usable ID" result.
            if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c" || androidId == "unknown" || androidId == "000000000000000") {
                null
            } else {
                androidId
            }
        } catch (e: Exception) {
            Logger2.print(1, e, AndroidIdLog)
            null
        }
    }

    /** The SHA-256 of [text] as lower-case hex (the stored phone hash is that of the device uuid). */
    @JvmStatic
    fun hash256(text: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** A device registration for this device (its uuid is set by the caller). */
    @JvmStatic
    fun createRegisterDeviceRequest(): requests.RegisterDeviceRequest = requests.RegisterDeviceRequest()

    object AndroidIdLog : Function0<String> {
        override fun invoke() = "Core_DeviceUtils getAndroidId()"
    }
}
