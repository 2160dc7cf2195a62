package jalterel.buysell

import androidx.lifecycle.LiveData
import app.profile.OrderViewModel
import app.ui.actions.DeferredUiAction
import instant.home.adapter.InstantHomeAdapter
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/** The trade screens' order state as QtBuySellEventLambda reads it: the search text the list filters by. */
val OrderViewModel.orderState: LiveData<String> get() = searchQuery

/** [InstantHomeAdapter.filter] with a [DeferredUiAction] run once the filtered list is applied. */
fun InstantHomeAdapter.filter(query: String, coins: List<InstantTradeCoin>?, doOnSubmitList: DeferredUiAction) =
    filter(query, coins) { doOnSubmitList() }
