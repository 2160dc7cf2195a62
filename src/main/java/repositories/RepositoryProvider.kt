package repositories

import ralrevik.application.data.remote.apimanager.AccountApi

/** The repositories the screens load through. */
object RepositoryProvider {
    /** The account screens' requests (statuses, statements, earnings). */
    @JvmStatic
    fun accountRepository(): AccountApi = AccountApi
}
