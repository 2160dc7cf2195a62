/*
 * Adds a client_id header, read from walletApi.config.clientId, to whatever HeadersBuilder it is
 * invoked on.
 */
package app.wallet.network

import io.ktor.http.HeadersBuilder

internal class ClientIdHeaders(private val walletApi: WalletApi) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append("client_id",  walletApi.config.clientId)
    }
}
