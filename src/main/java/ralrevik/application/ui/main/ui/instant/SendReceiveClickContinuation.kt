/*
 * Calls selectCoin with the given coin first, then sends a ScreenTypeEvent carrying the ApiManager
 * value unchanged as its screenType through sendEvent.
 */
package ralrevik.application.ui.main.ui.instant

import ralrevik.application.data.remote.apimanager.ScreenType as ApiManager
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

suspend fun InstantHomeViewModel.sendReceiveClick(coin: InstantTradeCoin, apiManager: ApiManager) {
    // 1) Update “selected” state
    selectCoin(coin)

    // 2) Fire the navigation / screen-type event
    sendEvent(
        InstantHomeViewModel.UiEvent.ScreenTypeEvent(
            screenType = apiManager,
        )
    )
}
