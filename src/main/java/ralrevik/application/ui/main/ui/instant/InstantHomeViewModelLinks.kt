package ralrevik.application.ui.main.ui.instant

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.coin.ZInstantCoinEntity
import app.dralaro.DralaRoRepositoryImpl
import app.instant.currencySelectedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import stream.StreamManager
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.FetchingState
import ralrevik.application.ui.main.ui.instant.InstantHomeViewModel.SortOption
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

/*
 * What InstantHomeFragment reads from its view model under the names it uses: the selected tab,
 * the loading state, the sort order, and the coin list of the selected tab with the latest market
 * figures of each coin from the coin database (written there by the price feed), in the chosen order.
 */

/** The selected tab (a quote currency or favourites). */
val InstantHomeViewModel.selectedTabValueLiveData: LiveData<InstantHomeViewModel.TabSelection>
    get() = selectedTabValue

/** True until the first coin list has been produced. */
val InstantHomeViewModel.isLoading: LiveData<Boolean>
    get() = fetchingProgress.map { it is FetchingState.FetchingStarted }

/** Same as [isLoading]: the loader shows while the first list loads. */
val InstantHomeViewModel.loaderEvent: LiveData<Boolean>
    get() = isLoading

/** The P2P entry points show for a signed-in user's currency tabs: true on a currency tab. */
val InstantHomeViewModel.p2pEntryPoints: LiveData<Boolean>
    get() = selectedTabValue.map { it is InstantHomeViewModel.TabSelection.CurrencySelection }

/** The favourites as stored after each change; the screen refreshes with them. */
val InstantHomeViewModel.refreshEvent: LiveData<Int>
    get() = instantTradeFavourites.map { it.size }

/** The sort order (its value is what the sort controls set). */
fun InstantHomeViewModel.getSortOrderLazy(): MutableStateFlow<SortOption> = sortOrder

/** Opens the price feed (again after the screen comes back). */
@Suppress("UnusedReceiverParameter")
fun InstantHomeViewModel.startPriceUpdates() {
    StreamManager.getInstance().connect()
}

/** Shows the quote currency [currency] (as the currency picker returns it). */
fun InstantHomeViewModel.sendEvent(currency: String) {
    viewModelScope.launch(exceptionHandler) { currencySelectedCoroutine(this@sendEvent, currency) }
}

/** Shows the quote currency tab [currency]. */
fun InstantHomeViewModel.onCurrencySelected(currency: String) = sendEvent(currency)

/** The selected quote currency (MoreTabClickedContinuation's name for it). */
val InstantHomeViewModel.selectedCurrencyLiveData: LiveData<String>
    get() = selectedCurrency

/** Posts [event] to the screen's observers. */
fun <T> ralrevik.application.utils.EventLiveData<T>.dispatch(event: T) = postValue(event)

/** The sort order, as the sort controls set it. */
val InstantHomeViewModel.sortOrderLazy: MutableStateFlow<SortOption>
    @JvmName("sortOrderLazyFlow") get() = sortOrder

/** The coin list of the selected tab with prices, sorted by the sort order. */
@OptIn(ExperimentalCoroutinesApi::class)
val InstantHomeViewModel.coinList: LiveData<List<InstantTradeCoin>>
    get() {
        val repository = DralaRoRepositoryImpl.getInstance(PreferenceStore.currentApplication()!!)
        return coins.asFlow().flatMapLatest { list ->
            val quotes = list.coins.map { it.quoteCurrency }.distinct()
            val rows: Flow<List<ZInstantCoinEntity>> =
                if (quotes.isEmpty()) flowOf(emptyList())
                else combine(quotes.map { repository.coinsByQuoteCurrency(it) }) { lists -> lists.toList().flatten() }
            rows.map { stored ->
                val priced = list.copy(coins = list.coins.map { it.withFigures(stored) })
                list.sortBy?.let { SortContinuation.sort(priced, it).coins } ?: priced.coins
            }
        }.flowOn(Dispatchers.IO).asLiveData()
    }

/** The coin with the figures of its stored row, when there is one. */
private fun InstantTradeCoin.withFigures(rows: List<ZInstantCoinEntity>): InstantTradeCoin {
    val row = rows.firstOrNull { it.tradeCurrency == currency && it.quoteCurrency == quoteCurrency } ?: return this
    return copy(
        price = row.buyPrice, tradeValue = row.tradeValue, percentDiff = row.percentDiff,
        sequence = row.sequence, isNew = row.isNew,
    )
}

/** The favourite toasts to show (sent by the favourite handlers). */
val InstantHomeViewModel.favouriteToasts: kotlinx.coroutines.channels.Channel<InstantHomeViewModel.FavouritesToast>
    get() = favouritesToastChannel

/** Sends [value] without waiting (dropped when nobody takes it). */
internal fun <T> kotlinx.coroutines.channels.Channel<T>.z(value: T) {
    trySend(value)
}

/** Selects [coin] off the main thread (the picker's callback can't wait for it). */
fun InstantHomeViewModel.selectCoinLater(coin: InstantTradeCoin) {
    viewModelScope.launch(exceptionHandler) { selectCoin(coin) }
}

/** [viewModel]'s coin click ([coin] on the screen [screen]), as the receive shortcut calls it. */
fun InstantHomeViewModel.Companion.onCoinClicked(
    viewModel: InstantHomeViewModel,
    coin: InstantTradeCoin,
    screen: ralrevik.application.data.remote.apimanager.ScreenType,
) = viewModel.onCoinClicked(coin, screen)
