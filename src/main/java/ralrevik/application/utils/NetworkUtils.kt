package ralrevik.application.utils

/** Whether a request can go out now (the device is online); the OTP screens check it first. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(): Boolean = Utils.isNetworkAvailable()
}
