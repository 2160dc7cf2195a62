/*
 * Reads the stored fiat currency from preferences. When one is found, it subscribes the
 * repository's socket to the trending channel for that fiat and the given quote currency. An
 * unsubscribe for the previous request's path is sent first.
 */
package app.jalterel.repo

import app.preferences.PreferenceKey
import app.jalterel.socket.SocketRequest
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class SubscribeListingLambda(private val repo: QtRepoImpl, private val quoteCurrency: String) {
    suspend fun run() {
        val dataStore = repo.preferences.dataStore
        val key = PreferenceKey.FiatCurrency.name
        // Typed preference read, resolved for a String value
        val type: KClass<*> = String::class
        // Type is fixed to String::class, so only the getString branch runs, and the other
        // branches never run.
        val value = when (type) {
            Boolean::class -> dataStore.getBoolean(key)
            String::class -> dataStore.getString(key)
            Int::class -> dataStore.getInt(key)
            Long::class -> dataStore.getLong(key)
            Float::class -> dataStore.getFloat(key)
            Double::class -> dataStore.getDouble(key)
            else -> throw IllegalArgumentException("Invalid data type")
        }
        (value as String?)?.let { currency ->
            val socket = repo.jalteRelSocket
            // For example, fiat USD and quote BTC give the path qt/trending/USD/BTC/data, sent
            // with true, while the unsubscribe below reuses a path with false.
            val request = SocketRequest("qt/trending/$currency/$quoteCurrency/data", true)
            socket.currentRequest?.let { previous ->
                // Drop the earlier subscription before subscribing again
                socket.send(SocketRequest(previous.path, false))
            }
            // The new request goes out from the socket's own scope, launched only after the
            // unsubscribe send has returned.
            socket.scope.launch {
                socket.send(request)
            }
        }
    }
}
