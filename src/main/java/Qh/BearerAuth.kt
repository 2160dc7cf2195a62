// Adapter: the shrunk names of Ktor's bearer auth (Qh = io.ktor.client.plugins.auth.providers):
// BearerAuthConfig's a/b/c_4 are its (internal) refreshTokens, loadTokens and
// sendWithoutRequest blocks, and f_2 builds the BearerAuthProvider from those three.
@file:Suppress("UNCHECKED_CAST")

package Qh

import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.request.HttpRequestBuilder

val BearerAuthConfig.a: suspend RefreshTokensParams.() -> BearerTokens?
    get() = BearerConfigAccess.refreshTokens(this) as suspend RefreshTokensParams.() -> BearerTokens?

val BearerAuthConfig.b: suspend () -> BearerTokens?
    get() = BearerConfigAccess.loadTokens(this) as suspend () -> BearerTokens?

val BearerAuthConfig.c_4: (HttpRequestBuilder) -> Boolean
    get() = BearerConfigAccess.sendWithoutRequest(this) as (HttpRequestBuilder) -> Boolean

fun f_2(
    refreshTokens: suspend RefreshTokensParams.() -> BearerTokens?,
    loadTokens: suspend () -> BearerTokens?,
    sendWithoutRequest: (HttpRequestBuilder) -> Boolean,
): BearerAuthProvider = BearerAuthProvider(refreshTokens, loadTokens, sendWithoutRequest, null)
