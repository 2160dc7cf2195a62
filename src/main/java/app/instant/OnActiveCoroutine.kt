/*
 * Refreshes remote data through ApiManager2 only when a user is logged in, and otherwise does
 * nothing.
 */
package app.instant

import ralrevik.application.data.remote.apimanager.refreshData
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.utils.Utils

internal suspend fun onActiveCoroutine() {
        if (Utils.isLoggedIn()) {
            ApiManager2.refreshData()
        }
    }
