package authconfig

import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import ui.callbacks.ApiClient

/**
 * The bearer-token block of [ApiClient]'s Auth plugin (ui.callbacks.HttpClientConfigurer passes it
 * the BearerAuthConfig; [kind] 2 is the only one the client uses): tokens load from the client's
 * token store, a 401 refreshes them through the client, and the token is sent up front only to
 * the client's own host.
 */
class BearerTokenBlock(private val owner: ApiClient, private val kind: Int) : (BearerAuthConfig) -> Unit {
    override fun invoke(config: BearerAuthConfig) {
        config.loadTokens { owner.loadTokens() }
        config.refreshTokens { owner.refreshTokens(this) }
        config.sendWithoutRequest { request -> owner.isOwnHost(request.url.host) }
    }
}
