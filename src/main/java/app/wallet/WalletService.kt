package app.wallet

import ui.callbacks.ApiClient

/** The wallet's service as the wallet Koin module gives it, on the exchange's API client. */
class WalletService(val apiClient: ApiClient)
