package app.wallet.network

import ui.callbacks.ApiClient

/** The wallet's network API as the wallet Koin module gives it, on the exchange's API client. */
class NetworkApi(val apiClient: ApiClient)
