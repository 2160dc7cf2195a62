package app.network

import app.core.EnvironmentConfig
import org.koin.dsl.module
import ui.callbacks.ApiClient

/**
 * The Koin module of the network layer: the exchange's API client, on the futures API base of
 * the environment the app started with, with the session's tokens (from the auth module).
 */
@JvmField
val networkModule = module {
    single { ApiClient(get<EnvironmentConfig>().futuresApiUrl, get()) }
}
