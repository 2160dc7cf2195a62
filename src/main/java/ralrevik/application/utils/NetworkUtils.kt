package ralrevik.application.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import prefs.PreferenceStore

/** Whether the device is online, as the running application's ConnectivityManager reports it. */
object NetworkUtils {

    /** True when the active network reaches the internet; false without an application or a network. */
    @JvmStatic
    fun isConnected(): Boolean {
        val app = PreferenceStore.currentApplication() ?: return false
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        manager.activeNetworkInfo?.let { return it.isConnected }
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Same as [isConnected] (the receive screen's name). */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = isConnected()
}
