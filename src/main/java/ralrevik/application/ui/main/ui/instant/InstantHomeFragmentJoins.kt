package ralrevik.application.ui.main.ui.instant

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.di4.AnalyticsEventBuilder
import app.di4.AnalyticsTracker
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.instant.SendJalteRelCoroutine
import app.instant.notificationPermissionCoroutine
import app.instant.receiveClickCoroutine
import databinding.FragmentInstantHomeBinding
import databinding.LayoutInstantLoginPromptBinding
import databinding.LayoutInstantStateBinding
import kotlinx.coroutines.Job
import prefs.PreferenceStore
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.views.ShimmerLayout
import selection.SelectedCoinStore
import trade.BuySellSide
import trade.BuySellUiStatus

/*
 * The names under which the first commit's list handlers (app.instant.*) reach the quick trade
 * list's views and helpers.
 */

/** The tabs' loading skeleton. */
val FragmentInstantHomeBinding.shimmerLayout: ShimmerLayout get() = shimmerTabs

/** The list's loading skeleton. */
val FragmentInstantHomeBinding.shimmerListLayout: ShimmerLayout get() = shimmerCoins

/** The tabs, the list and its states, shown once the first list is there. */
val FragmentInstantHomeBinding.contentLayout get() = layoutContent

/** The guest's card on the favourites tab. */
val FragmentInstantHomeBinding.loginPromptLayout: LayoutInstantLoginPromptBinding get() = layoutLoginPrompt

/** The list's "nothing here" state. */
val FragmentInstantHomeBinding.noDataLayout: LayoutInstantStateBinding get() = layoutNoResults

/** The job of the notification prompt started when the first list arrived. */
var InstantHomeFragment.helper: Job?
    get() = job
    set(value) {
        job = value
    }

/** The selected tab's quote currency (what the list's prices are in). */
fun InstantHomeFragment.getInputCornyType(): String = viewModel.selectedCurrency.value ?: ""

/** The price of the coin last picked on the list, in its quote currency (null before one is picked or priced). */
val InstantHomeFragment.inrValue: Double? get() = SelectedCoinStore.selected?.price

/** The screen's size, as the coin menu sizes its window by it. */
class DeviceInfo(context: Context) {
    val screenWidth: Int = context.resources.displayMetrics.widthPixels
}

val InstantHomeFragment.deviceInfo: DeviceInfo get() = DeviceInfo(requireContext())

/** The coin's symbol ("BTC"). */
val InstantTradeCoin.coinSymbol: String get() = currency

/** The coin's name ("Bitcoin"). */
val InstantTradeCoin.coinName: String get() = coinFullName

/** The coin picked on the list whose symbol is [coinSymbol], or null (logged). */
private fun InstantHomeFragment.pickedCoin(coinSymbol: String): InstantTradeCoin? =
    SelectedCoinStore.selected?.takeIf { it.currency == coinSymbol }
        ?: null.also { Log.w("InstantHomeFragment", "no picked coin $coinSymbol") }

/** Sends the picked coin [coinSymbol]: analytics, then the send screen (SendJalteRelCoroutine). */
@Suppress("UNUSED_PARAMETER")
fun InstantHomeFragment.startSendableActivity(coinSymbol: String, coinName: String, coinImageUrl: String) {
    pickedCoin(coinSymbol)?.let { SendJalteRelCoroutine(it, viewModel).run() }
}

/** Receives the picked coin [coinSymbol]: analytics, then the receive screen (receiveClickCoroutine). */
@Suppress("UNUSED_PARAMETER")
fun InstantHomeFragment.startReceiveActivity(coinSymbol: String, coinName: String, coinImageUrl: String) {
    pickedCoin(coinSymbol)?.let { receiveClickCoroutine(it, viewModel) }
}

/** Asks for the notification permission once the list is there (app.instant.notificationPermissionCoroutine). */
internal suspend fun InstantHomeFragment.requestNotificationPermission() = notificationPermissionCoroutine(this)

/**
 * The quick trade coin's buy and sell entry (the first commit's name for it): quick trade
 * (QtActivity) for the coin against [quoteCurrency], on the side [key] names, at market; the trade
 * screen loads the pair's name, icon and price itself.
 */
object JalteRelActivity {
    const val KEY_BUY = "buy"
    const val KEY_SELL = "sell"

    @Suppress("UNUSED_PARAMETER")
    fun start(
        context: Context,
        key: String,
        coinSymbol: String,
        coinName: String,
        quoteCurrency: String,
        price: Double?,
        coinImageUrl: String,
    ) {
        val side = if (key == KEY_SELL) BuySellSide.Sell else BuySellSide.Buy
        QtActivity.start(context, coinSymbol, quoteCurrency, side, BuySellUiStatus.Market)
    }
}

/** A tap on a coin of the list: it is picked and its quick trade chart opens ([onItemClicked]). */
fun InstantHomeViewModel.onInstantTradeCoinClicked(coin: InstantTradeCoin) {
    viewModelScope.launch(exceptionHandler) { onItemClicked(coin) }
}

/** The coin menu's trade step (CoinTradeClickListener): the coin is picked and its quick trade chart opens. */
internal class CoinClickCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val viewModel: InstantHomeViewModel,
    private val coin: InstantTradeCoin,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.onItemClicked(coin)
}

/** The app's event publisher, as the list's handlers reach it. */
val InstantHomeFragment.appService: Lazy<AnalyticsTracker> get() = inject()

/** Publishes the event [name] with what [params] fills in. */
fun AnalyticsTracker.logEvent(name: String, params: AnalyticsEventBuilder.() -> Any?) = track(name, params)

/** Whether the login card offers log-in and sign-up (a guest), as found when the list was made. */
val InstantHomeViewModel.loginCheck: kotlinx.coroutines.Deferred<Boolean> get() = isLoginCardVisible

/**
 * The user's KYC for the login card: a guest's is none; a signed-in user's is loaded from the user
 * details (KycDetailUseCase), with the re-attempts left.
 */
val app.profile.OrderViewModel.loginCardState: kotlinx.coroutines.flow.Flow<logincard.KycUpdate>
    get() = kotlinx.coroutines.flow.flow {
        val app = PreferenceStore.currentApplication()
        if (app == null || !ralrevik.application.utils.Utils.isLoggedIn()) {
            emit(logincard.KycUpdate(null))
            return@flow
        }
        usecase.KycDetailUseCase(app).getKycDetail(false).collect { outcome ->
            when (outcome) {
                is app.core.Outcome.Success -> emit(logincard.KycUpdate(outcome.data.toLoginCard()))
                is app.core.Outcome.Failure -> emit(logincard.KycUpdate(null))
                else -> Unit
            }
        }
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

private fun kyc.KycData.toLoginCard() = logincard.LoginCardKyc(
    isAvailable = attemptsLeft > 0,
    status = status,
    attempts = attemptsLeft,
    bankStatus = null,
    canResubmit = status == app.kyc.KycStatus.Rejected && attemptsLeft > 0,
)
