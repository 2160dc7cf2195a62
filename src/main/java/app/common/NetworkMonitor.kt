package app.common

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    /**
     * Stream of online state: true means connected, false means offline.
     */
    fun observeOnline(): Flow<Boolean>
}
