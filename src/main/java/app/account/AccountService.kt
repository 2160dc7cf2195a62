package app.account

import network.AuthTokenStore
import ui.callbacks.ApiClient

/**
 * The account's service as the account Koin module gives it: the exchange's API client and the
 * session's token store it signs in with.
 */
class AccountService(val apiClient: ApiClient, val tokenStore: AuthTokenStore)
