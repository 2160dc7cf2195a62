package networkconfig

import io.ktor.client.HttpClientConfig
import ui.callbacks.ApiClient

/**
 * The configuration block of [owner]'s client without a session (UiCallback kind 0 builds with kind 2):
 * it applies the owner's shared settings (base URL, JSON, failures for non-2xx replies).
 */
class ClientConfigBlock(private val owner: ApiClient, private val kind: Int) : (Any?) -> Unit {
    init {
        require(kind == 2) { "ClientConfigBlock kind $kind: only the plain client (2) is known" }
    }

    override fun invoke(p1: Any?) {
        owner.configure(p1 as HttpClientConfig<*>)
    }
}
