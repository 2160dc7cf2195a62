package app.common

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    /**
     * Stream of online state: true means connected, false means offline.
     */
    fun observeOnline(): Flow<Boolean>
}

/** The app's network monitor: the connectivity of [context] (a [ConnectivityNetworkMonitor]). */
fun NetworkMonitor(context: android.content.Context): NetworkMonitor = ConnectivityNetworkMonitor(context)
