package app.auth

import network.AuthTokenStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Koin module of the session: where the access and refresh tokens of the signed-in account
 * are kept (the app's "ralrevik_auth" preferences).
 */
@JvmField
val authModule = module {
    single { AuthTokenStore(androidContext()) }
}
