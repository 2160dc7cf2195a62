/*
 * Builds the quick trade coin list that the instant trade screens show for each tab, and exposes
 * it as LiveData. Trade pairs and coins-by-symbol are loaded once as deferred values, fetching
 * them through the event bus when the managers hold nothing yet. Quote currencies of the pairs
 * become the tabs. Currency picks and favourites-tab clicks arrive through channels and are
 * combined into one tab selection. flatMapLatest turns that selection into a coin list flow,
 * combined with the sort order and, for a currency tab, with stream updates and favourites.
 * One-off UI actions go out through uiEvents, and CoroutineErrorHandler logs failures of the
 * shared flows and launches.
 */
package ralrevik.application.ui.main.ui.instant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.LiveData
import ralrevik.application.data.remote.apimanager.InstantTradeApi
import androidx.lifecycle.viewModelScope
import favourites.FavouriteUpdate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.greenrobot.eventbus.EventBus
import prefs.PreferenceStore
import selection.SelectedCoinStore
import stream.StreamManager
import stream.StreamSubscriber
import subscription.SubscriptionRequestFactory
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.managers.CoinListManager
import ralrevik.application.data.managers.CurrencyManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.wallet.Coin
import ralrevik.application.data.remote.apimanager.MessageType as EventType
import ralrevik.application.data.remote.apimanager.ScreenType
import ralrevik.application.data.remote.apimanager.responses.InstantFavouritesResponse
import ralrevik.application.ui.exchange.TradeManager
import ralrevik.application.ui.main.ui.home.models.NewerTokensBottomDialogParams
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.ui.main.ui.instant.models.InstantTradePair
import logging.AppLogger
import ralrevik.application.utils.EventLiveData
import ralrevik.application.utils.Utils
import ralrevik.application.utils.awaitEvent
import ralrevik.application.utils.filterEvent
import ralrevik.application.utils.messageEvents
import ralrevik.application.ui.main.ui.instant.onMoreTabClicked as moreTabClickedContinuation

/**
 * Log tag shared by the view model and CoroutineErrorHandler.
 */
private const val TAG = "InstantHomeViewModel"

@OptIn(ExperimentalCoroutinesApi::class)
class InstantHomeViewModel : ViewModel() {

    /**
     * One-shot requests to the screen, posted through sendEvent onto uiEvents; BuyTradeEvent
     * defaults buySellType to "buy" when no type is passed.
     */
    sealed class UiEvent {
        class BuyTradeEvent(
            val buySellType: String = "buy",
            val currencySymbol: String,
            val currency: String
        ) : UiEvent()
        class TradeDialogEvent(
            val currencySymbol: String,
            val currency: String,
            val buySellType: String
        ) : UiEvent()
        class CoinPairEvent(val coinPair: String) : UiEvent()
        class NewerTokensEvent(val params: NewerTokensBottomDialogParams) : UiEvent()
        class DenominationEvent(val denominationCurrencies : List<String>, val currency: String?) : UiEvent()
        object ClearEvent : UiEvent()
        object DismissEvent : UiEvent()

        class ScreenTypeEvent(val screenType: ScreenType) : UiEvent()
        class JalteRelEvent(val jalteRelCoin: InstantTradeCoin, val coinSetting: CoinSetting) : UiEvent()
    }

    /**
     * Connects the stream manager when the view model is created; currency tabs later subscribe to
     * streams through streamSubscriber.
     */
    init {
        StreamManager.getInstance().connect()
    }

    /**
     * Added to the context of the shared flows and launched coroutines below, so uncaught failures
     * there are logged instead of crashing.
     */
    internal val exceptionHandler = CoroutineErrorHandler()

    /**
     * Computed once at creation, so it keeps its value even if the login state changes later.
     */
    val isLoginCardVisible = viewModelScope.async { !Utils.isLoggedIn() }

    sealed class FetchingState {
        object FetchingStarted : FetchingState()
        object FetchingFinished : FetchingState()
    }

    // Reports when the first coin list has been produced
    val fetchingProgress = liveData<FetchingState> {
        emit(FetchingState.FetchingStarted)
        // _coins is shared with replay 0, so this suspends until the next list emitted after the
        // LiveData becomes active; a list sent before that is not seen.
        _coins.first()
        emit(FetchingState.FetchingFinished)
    }

    val uiEvents = EventLiveData<UiEvent>()

    sealed class TabItem {
        object FavouritesTab : TabItem()
        class MoreTab(val currencies: List<String>) : TabItem()
        class CoinTab(val currency: String) : TabItem()
    }

    /**
     * Rendezvous channel: each send suspends until _isFavouriteTabSelected's collector takes the
     * value; true makes the selection AllSelection.
     */
    internal val favouriteTabClicks = Channel<Boolean>()

    /**
     * Starts as false, then relays each value from the channel; eager sharing makes collection
     * start at construction.
     */
    private val _isFavouriteTabSelected = flow {
        emit(false)
        emitAll(favouriteTabClicks)
    }.stateIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, false)


    sealed class TabSelection {
        class CurrencySelection(val currency: String) : TabSelection()
        object AllSelection : TabSelection()
    }

    /**
     * The order number is what saveSortOrder persists, and fromOrder maps it back to an option.
     */
    enum class SortOption(private val order: Int) {
        CoinsAsc(1), CoinsDesc(2),
        PriceAsc(3), PriceDesc(4),
        VolumeAsc(5), VolumeDesc(6),
        PercentDiffAsc(7), PercentDiffDesc(8),
        Trending(9),
        New(10);

        fun byCoins(): Boolean {
            return this == CoinsAsc || this == CoinsDesc
        }

        fun byTrending(): Boolean {
            return this == Trending
        }

        fun byPrice(): Boolean {
            return this == PriceAsc || this == PriceDesc
        }

        fun byVolume(): Boolean {
            return this == VolumeAsc || this == VolumeDesc
        }

        fun byPercentDiff(): Boolean {
            return this == PercentDiffAsc || this == PercentDiffDesc
        }

        fun byNew(): Boolean {
            return this == New
        }

        fun getOrder(): Int {
            return order
        }

        companion object {
            /**
             * Throws NoSuchElementException for a number that matches no option, for example 0 or
             * 11.
             */
            fun fromOrder(order: Int): SortOption = values().first { it.getOrder() == order }
        }
    }

    /**
     * Starts at CoinsAsc; sortOrderLiveData reads it during construction, so the lazy value is
     * created along with the view model.
     */
    val sortOrder: MutableStateFlow<SortOption> by lazy {
        MutableStateFlow(SortOption.CoinsAsc)
    }

    val sortOrderLiveData = sortOrder.asLiveData()

    /**
     * Emits the stored favourites once, then re-reads them after each favourites-success event;
     * replay 1 hands the latest list to every later collector, including the combines in _coins.
     */
    private val _instantTradeFavourites = flow {
        emit(readFavourites())
        emitAll(
            messageEvents()
                .filterEvent(EventType.EventCallInstantTradeFavouritesSuccess)
                .map { readFavourites() }
        )
    }.flowOn(Dispatchers.IO).shareIn(
        viewModelScope + exceptionHandler,
        SharingStarted.Eagerly,
        replay = 1
    )

    /**
     * A missing preference gives an empty list, and so does any exception while decoding the JSON.
     */
    private fun readFavourites(): List<InstantFavouritesResponse> = try {
        PreferenceStore.getString("pref_instant_fav_coins")
            ?.let { Json.decodeFromString(ListSerializer(InstantFavouritesResponse.serializer()), it) }
            ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    val instantTradeFavourites = _instantTradeFavourites.asLiveData()

    data class FavouritesToast(
        val action: String,
        val coinName: String,
        val status: FavouriteUpdate.Status
    )

    /**
     * currency is null for the favourites tab, sortBy is filled in by combining with sortOrder,
     * and hasFirebaseData turns true after the first stream item.
     */
    data class InstantTradeCoinList(
        val coins: List<InstantTradeCoin>,
        val currency: String?,
        val sortBy: SortOption?,
        val hasFirebaseData: Boolean,
        val hasFavourites: Boolean
    )

    /**
     * Until instantTradeFavouritesToast is first observed, the lazy share is not collecting, so a
     * send here suspends until it starts.
     */
    internal val favouritesToastChannel = Channel<FavouritesToast>()

    val instantTradeFavouritesToast = flow {
        emitAll(favouritesToastChannel)
    }.flowOn(Dispatchers.IO).shareIn(
        viewModelScope + exceptionHandler,
        SharingStarted.Lazily,
        replay = 0
    ).asLiveData()

    /**
     * Uses the cached coin list, or waits for the CoinListResponse event and reads it again; a
     * null list gives an empty map, and a repeated symbol keeps the last coin with that symbol.
     */
    internal val coinsByCurrencySymbol = viewModelScope.async(Dispatchers.IO + exceptionHandler) {
        val coinList = CoinListManager.getInstance().coinListResponse ?: run {
            messageEvents().awaitEvent(EventType.CoinListResponse)
            CoinListManager.getInstance().coinListResponse
        }
        if (coinList != null && coinList.coinArrayList != null) {
            coinList.coinArrayList.associateBy { it.currencySymbol }
        } else {
            emptyMap<String, Coin>()
        }
    }

    /**
     * When no pairs are cached, posts the pair request and waits for its success event before
     * reading again; only pairs with OTC trading enabled are kept.
     */
    private val tradePair = viewModelScope.async(Dispatchers.IO + exceptionHandler) {
        val pairs = TradeManager.getInstance().instantTradePairs.takeIf { it.isNotEmpty() } ?: run {
            val event = MessageEvent(
                EventType.EventCallInstantTradePair.value,
                "EVENT_CALL_INSTANT_TRADE_PAIR"
            )
            EventBus.getDefault().post(event)
            messageEvents().awaitEvent(EventType.EventCallInstantTradePairSuccess)
            TradeManager.getInstance().instantTradePairs
        }
        if (pairs.isNotEmpty()) {
            ArrayList(pairs.filter { it.isOTCTradeEnabled })
        } else {
            ArrayList<InstantTradePair>()
        }
    }

    // The default currency comes first; beyond four currencies the rest go into a "more" tab
    internal val tabs = viewModelScope.async(Dispatchers.Default + exceptionHandler) {
        // distinct keeps the order of first appearance. Example: quotes [USD, EUR, BTC, ETH, DAI,
        // XRP] with default EUR become [EUR, USD, BTC, ETH, DAI, XRP]; with 6 > 4 the tabs are
        // Favourites, EUR, USD, BTC, ETH and More[DAI, XRP].
        var currencies = ArrayList(tradePair.await()).map { it.quoteCurrency }.distinct()
        if (currencies.contains(CurrencyManager.getInstance().defaultCurrency.code)) {
            currencies = listOf(CurrencyManager.getInstance().defaultCurrency.code) +
                    (currencies - CurrencyManager.getInstance().defaultCurrency.code)
        }
        if (currencies.size > 4) {
            listOf<TabItem>(TabItem.FavouritesTab) +
                    currencies.take(4).map { TabItem.CoinTab(it) } +
                    TabItem.MoreTab(currencies.takeLast(currencies.size - 4).sorted())
        } else {
            listOf<TabItem>(TabItem.FavouritesTab) + currencies.map { TabItem.CoinTab(it) }
        }
    }

    internal val selectedCurrencyChannel = Channel<String>()

    /**
     * Holds the default currency code until the tabs are ready, then the first CoinTab's currency,
     * which is the default when any pair quotes it; later values come from
     * selectedCurrencyChannel.
     */
    private val _selectedCurrency = flow {
        val firstTab = tabs.await().first { it is TabItem.CoinTab }
        if (firstTab is TabItem.CoinTab) {
            emit(firstTab.currency)
        }
        emitAll(selectedCurrencyChannel)
    }.stateIn(
        viewModelScope + exceptionHandler,
        SharingStarted.Eagerly,
        CurrencyManager.getInstance().defaultCurrency.code
    )

    val selectedCurrency = _selectedCurrency.asLiveData()

    /**
     * When the favourites flag is true it wins over the currency; replay 1 gives late collectors,
     * such as _coins, the current selection.
     */
    private val _selectedTabValue = flow {
        combine(_selectedCurrency, _isFavouriteTabSelected) { currency, isFavouriteTabSelected ->
            if (isFavouriteTabSelected) TabSelection.AllSelection else TabSelection.CurrencySelection(currency)
        }.collect { emit(it) }
    }.shareIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, replay = 1)

    val selectedTabValue = _selectedTabValue.asLiveData()

    private val streamSubscriber = StreamSubscriber()

    /**
     * flatMapLatest cancels the previous tab's inner flow on each new selection. Replay 0 means a
     * list reaches only collectors that are active when it is emitted.
     */
    private val _coins = _selectedTabValue.flatMapLatest { tabSelection ->
        val tradePairs = tradePair.await()
        val coinsBySymbol = coinsByCurrencySymbol.await()
        when (tabSelection) {
            is TabSelection.AllSelection -> if (Utils.isLoggedIn()) {
                // Each new favourites list rebuilds the coins. A favourite is kept only if some
                // pair matches both its toCurrency (quote) and fromCurrency (trade), and a matched
                // pair whose trade currency has no coin is logged and dropped.
                _instantTradeFavourites.flatMapLatest { favourites ->
                    val favouritePairs = favourites.mapNotNull { favourite ->
                        tradePairs.firstOrNull {
                            favourite.toCurrency == it.quoteCurrency && favourite.fromCurrency == it.tradeCurrency
                        }
                    }
                    val coins = favouritePairs.mapNotNull { pair ->
                        val coin = coinsBySymbol[pair.tradeCurrency]
                        if (coin != null) {
                            InstantTradeCoin(
                                pair.pairId.toString(),
                                pair.tradeCurrency,
                                pair.quoteCurrency,
                                pair.iconSelectorNormal,
                                pair.currencyName,
                                coin.isExpressListing,
                                true,
                                false,
                                true,
                                readFavourites().any { it.tradePairId == pair.pairId }
                            )
                        } else {
                            AppLogger.error(TAG, "Can't map currency ${pair.tradePairName} to a coin!")
                            null
                        }
                    }
                    // currency and sortBy start as null, and hasFavourites is true for this tab.
                    val coinList = InstantTradeCoinList(coins, null, null, false, true)
                    // The single list is paired with sortOrder, so a sort change re-emits the same
                    // coins with the new sortBy. Replay 1 keeps the list for combine when it
                    // subscribes after the eager share has sent it.
                    combine(
                        channelFlow { send(coinList) }
                            .flowOn(Dispatchers.IO)
                            .shareIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, replay = 1),
                        sortOrder
                    ) { list, sortBy -> list.copy(sortBy = sortBy) }
                }
            } else {
                // Logged out: one empty list, never combined with sortOrder, so sortBy stays null
                // and a sort change emits nothing.
                flowOf(InstantTradeCoinList(emptyList(), null, null, false, false))
            }
            is TabSelection.CurrencySelection -> {
                val isLoggedIn = Utils.isLoggedIn()
                // Example: with the tab "USD", the pairs BTC/USD and ETH/EUR give only BTC; a pair
                // whose trade currency has no coin is dropped without a log.
                val coins = tradePairs.filter { it.quoteCurrency == tabSelection.currency }.mapNotNull { pair ->
                    val coin = coinsBySymbol[pair.tradeCurrency]
                    if (coin != null) {
                        InstantTradeCoin(
                            pair.pairId.toString(),
                            pair.tradeCurrency,
                            pair.quoteCurrency,
                            pair.iconSelectorNormal,
                            pair.currencyName,
                            coin.isExpressListing,
                            isLoggedIn,
                            false,
                            false,
                            readFavourites().any { it.tradePairId == pair.pairId }
                        )
                    } else {
                        null
                    }
                }
                val coinList = InstantTradeCoinList(coins, tabSelection.currency, null, false, false)
                val request = SubscriptionRequestFactory.getInstance().createRequest(coinList.currency)
                // Stream items never change the coins; scan first emits coinList as it is, then
                // sets hasFirebaseData on each item. WhileSubscribed ends the subscription once
                // flatMapLatest leaves this tab.
                val streamedCoins = streamSubscriber.subscribeToStream(request).asFlow()
                    .scan(coinList) { list, _ -> list.copy(hasFirebaseData = true) }
                    .flowOn(Dispatchers.IO)
                    .shareIn(viewModelScope + exceptionHandler, SharingStarted.WhileSubscribed(), replay = 1)
                // The inner combine waits for a list and a favourites value (available at once
                // through replay 1), then adds the current sort order.
                combine(
                    combine(streamedCoins, _instantTradeFavourites) { list, favouriteList ->
                        list.copy(hasFavourites = favouriteList.isNotEmpty())
                    },
                    sortOrder
                ) { list, sortBy -> list.copy(sortBy = sortBy) }
            }
        }
    }.flowOn(Dispatchers.IO).shareIn(viewModelScope + exceptionHandler, SharingStarted.Eagerly, replay = 0)

    val coins = _coins.asLiveData()

    /**
     * Records the analytics event with the stored user number, then launches because send suspends
     * until the selection flow takes the value.
     */
    fun onFavouriteTabClicked() {
        AnalyticsTracker.trackJalteRelSort(
            "favourites",
            PreferenceStore.getString("prefUserNumber")
        )
        viewModelScope.launch(exceptionHandler) {
            favouriteTabClicks.send(true)
        }
    }

    /** The "More" tab: asks for one of the quote currencies beyond the first four (MoreTabClickedContinuation). */
    fun onMoreTabClicked() {
        viewModelScope.launch(exceptionHandler) { moreTabClickedContinuation() }
    }

    /**
     * The coin is stored before the screen event is posted, so anything handling the event finds
     * it already selected; logged-out clicks are only logged.
     */
    fun onCoinClicked(coin: InstantTradeCoin, currentScreen: ScreenType) {
        if (Utils.isLoggedIn()) {
            viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
                selectCoin(coin = coin)
                sendEvent(UiEvent.ScreenTypeEvent(currentScreen))
            }
        } else {
            AppLogger.debug(TAG, "Not logged in, ignoring the click.")
        }
    }

    suspend fun selectCoin(coin: InstantTradeCoin) {
        withContext(Dispatchers.Default) {
            SelectedCoinStore.select(coin)
        }
    }

    /**
     * postValue is used because callers such as onCoinClicked run off the main thread.
     */
    fun sendEvent(event: UiEvent) {
        uiEvents.postValue(event)
    }

    /** The user's favourite pairs (the chart screen's star). */
    val instantTradeFavouritesLiveData get() = instantTradeFavourites

    /**
     * Fires once, when a screen first observes it: the chart screen then starts showing the
     * [favouriteUpdates] (one snackbar per favourite toggle from then on).
     */
    val favouritesToastLiveData: LiveData<Unit> = liveData { emit(Unit) }

    /** The outcome of each favourite toggle ("added", "removed" or "failed", with the coin's name). */
    val favouriteUpdates get() = instantTradeFavouritesToast

    /** Marks [pair] as a favourite or unmarks it; the outcome arrives on [favouriteUpdates]. */
    suspend fun addOrRemoveFavourite(pair: InstantTradePair) = FavouritePairHandler(pair, this).invoke()

    /** A screen of the quick trade list came to the front: the pairs, coins and favourites it shows are loaded if missing. */
    suspend fun onActive() {
        // Starts the API only when a current application is available; otherwise nothing is
        // loaded.
        PreferenceStore.currentApplication()?.let { InstantTradeApi.start(it) }
    }

    /** What the quick trade list's header shows: its [title] and the [subtitle] under it (none when null). */
    data class HeaderState(val title: String, val subtitle: String?)

    companion object {
        /**
         * Only writes the preference and posts the update event; no view model's sortOrder flow is
         * changed here.
         */
        fun saveSortOrder(order: SortOption) {
            PreferenceStore.putInt(order.getOrder(), "prefDralaRoSortingChoice")
            val event = MessageEvent(EventType.InstantTradeSortUpdated.value)
            EventBus.getDefault().post(event)
        }
    }

}

/**
 * Prints the stack trace and logs the context and exception without rethrowing, so the failing
 * coroutine just ends.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val message = "Exception happened in coroutine with $context  $exception"
        exception.printStackTrace()
        AppLogger.error(TAG, message)
    }
}
