// Adapter: the shrunk names Jh.f_2 (HttpClientConfig's constructor) and Jh.e_2 (HttpClient's
// constructor with its manageEngine flag) of the Ktor client.
package Jh

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineConfig
import kotlinx.coroutines.Job

fun <T : HttpClientEngineConfig> f_2(): HttpClientConfig<T> = HttpClientConfig()

/** A client on [engine] with [config]; with [manageEngine] the engine is closed when the client closes. */
fun e_2(engine: HttpClientEngine, config: HttpClientConfig<*>, manageEngine: Boolean): HttpClient {
    @Suppress("UNCHECKED_CAST")
    val client = HttpClient(engine, config as HttpClientConfig<out HttpClientEngineConfig>)
    if (manageEngine) client.coroutineContext[Job]?.invokeOnCompletion { engine.close() }
    return client
}
