/*
 * Serves two Ktor setup steps, chosen by kind. Kind 0 receives the client config, applies
 * owner.configure and installs the Auth plugin, passing a kind-1 instance as the plugin's setup
 * block. Kind 1 receives that Auth plugin and adds a bearer provider, so it runs only through kind
 * 0's install. Any kind other than 0 takes the Auth branch.
 */
package ui.callbacks

import Qh.a
import Qh.b
import Qh.c_4
import authconfig.BearerTokenBlock
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthConfig

class HttpClientConfigurer(val owner: ApiClient, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        val builder = owner
        when (kind) {
            0 -> {
                val engineConfig = p1 as io.ktor.client.HttpClientConfig<*>
                builder.configure(engineConfig)
                // The nested kind-1 instance becomes the Auth setup block, which routes plugin
                // setup into the else branch below.
                engineConfig.install(Auth.Plugin, HttpClientConfigurer(builder, 1))
                return
            }
            else -> {
                // Registers a bearer token provider on the installed Auth plugin
                val auth = p1 as Auth
                val inserter = BearerTokenBlock(builder, 2)
                val tokenGenerator = BearerAuthConfig()
                // The BearerAuthConfig has to be filled before its fields are read into the
                // provider, or the provider is built from the config's initial values.
                inserter.invoke(tokenGenerator)
                val providerBuilder = auth.providers
                providerBuilder.add(
                    Qh.f_2(
                        tokenGenerator.a,
                        tokenGenerator.b,
                        tokenGenerator.c_4,
                    )
                )
                return
            }
        }
    }
}
