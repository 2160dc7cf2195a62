/*
 * Reports whether the device has an internet-capable network, as a Flow<Boolean>. Each collection
 * asks ConnectivityManager for a callback on networks that have the internet capability, sends the
 * current state once, and then forwards availability changes from NetworkAvailabilityCallback.
 * Unregistering happens when the collector cancels.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

class ConnectivityNetworkMonitor(
    private val context: Context
) : NetworkMonitor {

    /**
     * callbackFlow is cold, so every collector of this shared property runs the block again and
     * registers its own callback.
     */
    private val onlineState: Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService<ConnectivityManager>()

        // Without a ConnectivityManager, the flow emits a single false and completes.
        if (connectivityManager == null) {
            channel.trySend(false)
            channel.close()
            return@callbackFlow
        }

        val callback = NetworkAvailabilityCallback(this)

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(request, callback)

        // Seeds a value from the active network, so a collector gets an answer even if no callback
        // fires, for example while offline.
        val activeNetwork = connectivityManager.activeNetwork
        val activeNetworkCapabilities = activeNetwork
            ?.let { network -> connectivityManager.getNetworkCapabilities(network) }
        val isConnectedNow = activeNetworkCapabilities
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false

        channel.trySend(isConnectedNow)

        // Keeps the producer alive until the collector cancels, and only then unregisters the
        // callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.buffer(Channel.CONFLATED)

    override fun observeOnline(): Flow<Boolean> = onlineState

    internal class NetworkAvailabilityCallback(
        private val scope: ProducerScope<Boolean>,
    ) : ConnectivityManager.NetworkCallback() {

        /**
         * Tracks each available network so that losing one does not report offline while another
         * remains. For example, with {A, B} available, losing A leaves {B} and sends true.
         */
        private val availableNetworks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            availableNetworks += network
            scope.channel.trySend(true)
        }

        override fun onLost(network: Network) {
            availableNetworks -= network
            scope.channel.trySend(availableNetworks.isNotEmpty())
        }
    }
}
