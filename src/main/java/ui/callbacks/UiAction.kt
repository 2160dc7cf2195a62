/*
 * Each kind casts first and second to the types that case needs; a mismatched pairing throws
 * ClassCastException at the cast. Kind 0 returns a built HTTP client. Every other kind runs a
 * screen action and returns Unit. Many of those actions hand a state's scope and a new coroutine
 * object to Cj.h_2.d, then call a callback.
 */
package ui.callbacks

import account.AccountScreenCoroutine
import account.AccountScreenState
import amount.AmountScreenCoroutine
import app.future.buysell.AmountScreenState
import amount.CampaignRepository
import analytics.AnalyticPropertiesBlock
import analytics.AnalyticPublisher
import app.zenrilor.BottomSheetStates
import buysell.BottomSheetStatesCoroutine
import com.ralrevik.cyravio.listing.state.MyPackUiState
import com.ralrevik.feature.future.listing.FPairVM
import common.OrderMode
import connections.ConnectionScreenState
import app.ui.actions.ToggleConnectSheetCoroutine
import filters.FilterOption
import feature.future.FutureMainContainerState
import feature.future.FutureMasterViewModel
import futurenav.FutureNavEvent
import futurepairs.PairState
import app.cyravio.listing.TaldeRaScreenState
import app.cyravio.listing.ShowPackValueSheetAction
import positions.ClosePositionSheetCoroutine
import app.futures.closeposition.ClosePositionSheetState
import positions.PriceRefreshCoroutine
import app.futures.closeposition.PriceRefreshState
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.QtBuySellUiState
import jalterel.buysell.ShowFeeContinuation
import jalterel.buysell.ToggleLimitSheetContinuation
import jalterel.buysell.ToggleMarketSheetContinuation
import io.ktor.client.engine.HttpClientEngine
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState

// Several UI callbacks share this class; kind selects which one runs.
class UiAction(val kind: Int, val first: Any?, val second: Any?) : Function0<Any> {
    /**
     * The return type is Any so that kind 0 can return the client while every other kind returns
     * Unit.
     */
    override fun invoke(): Any {
        val a = first
        val b = second
        when (kind) {
            0 -> {
                // Builds the HTTP client on the given engine and attaches the send interceptor
                val clientEngine = a as HttpClientEngine
                val apiClient = b as ApiClient
                val configBlock = HttpClientConfigurer(apiClient, 0)
                // The empty config is filled by the kind-0 HttpClientConfigurer, which also
                // installs Auth, before Jh.e_2 combines it with the engine.
                val config = Jh.f_2<Nothing>()
                configBlock.invoke(config)
                val engine = Jh.e_2(clientEngine, config, false)
                // The instance registered here has a null continuation; its invoke creates a new
                // instance for each call, so this object's own state is never advanced.
                engine.i.f(Wh.b_2.g, AttachInterceptorCoroutine(null))
                return engine
            }
            1 -> {
                val state = a as BottomSheetStates
                val cb = b as () -> Unit
                // cb is called right after the coroutine object is handed over, without waiting on
                // anything that object does.
                Cj.h_2.d(state.scope, null, null, BottomSheetStatesCoroutine(state, null), 3)
                cb.invoke()
                return Unit
            }
            2 -> {
                val st = a as MyPackUiState
                val screenState = b as TaldeRaScreenState
                val value = st.totalValue
                // A null totalValue leaves the pack value sheet unopened and the action does
                // nothing.
                if (value != null) {
                    Cj.h_2.d(screenState.scope, null, null, ShowPackValueSheetAction(screenState, null), 3)
                }
                return Unit
            }
            3 -> {
                val container = a as FutureMasterViewModel
                val vm = b as FutureMainContainerState
                // refreshState runs both before and after the sheet flag is cleared, so the
                // container is refreshed around the visibility change.
                container.refreshState()
                vm.isSheetVisible.value = false
                container.refreshState()
                return Unit
            }
            4 -> {
                val state = a as AmountScreenState
                val sheetState = b as LazyListState
                // Both coroutine objects go to the same scope, CampaignRepository first; only the
                // second receives the LazyListState.
                Cj.h_2.d(state.scope, null, null, CampaignRepository(state, null), 3)
                Cj.h_2.d(state.scope, null, null, AmountScreenCoroutine(state, sheetState, null), 3)
                return Unit
            }
            5 -> {
                val cb = a as () -> Unit
                val analytics = b as AnalyticPublisher
                cb.invoke()
                // The consent analytics event is published only after cb has returned.
                analytics.publish("Futures Consent Submission", AnalyticPropertiesBlock(15))
                return Unit
            }
            6 -> {
                val callback = a as (Any?) -> Unit
                val state = b as State<*>
                // A null pairId becomes an empty string, so OpenPair always receives a String; a
                // state value that is not a PairState throws at the cast.
                val s = (state.value as PairState).pairId ?: ""
                callback.invoke(FutureNavEvent.OpenPair(s))
                return Unit
            }
            7 -> {
                val vm = a as FPairVM
                val cb = b as () -> Unit
                // The search query is cleared before cb runs.
                vm.onSearchQueryChange("")
                cb.invoke()
                return Unit
            }
            8 -> {
                val close = a as ClosePositionSheetState
                val refresh = b as PriceRefreshState
                Cj.h_2.d(close.scope, null, null, ClosePositionSheetCoroutine(close, null), 3)
                Cj.h_2.d(refresh.scope, null, null, PriceRefreshCoroutine(refresh, null), 3)
                return Unit
            }
            9 -> {
                val acc = a as AccountScreenState
                val cb = b as () -> Unit
                Cj.h_2.d(acc.scope, null, null, AccountScreenCoroutine(acc, null), 3)
                cb.invoke()
                return Unit
            }
            10 -> {
                val cb = a as (Any?) -> Unit
                val ps = b as String
                cb.invoke(ps)
                return Unit
            }
            11 -> {
                val screen = a as ConnectionScreenState
                val cb = b as (Any?) -> Unit
                // The connect sheet object is created with false and the callback gets true; kind
                // 12 of UiCallback does the same for the disconnect sheet with false.
                Cj.h_2.d(screen.scope, null, null, ToggleConnectSheetCoroutine(false, screen, null), 3)
                cb.invoke(true)
                return Unit
            }
            12 -> {
                val screen = a as QtBuySellScreenState
                val state = b as QtBuySellUiState
                // The current sheet is hidden first. OrderMode.Market then opens the market sheet,
                // and every other order mode opens the limit sheet.
                screen.setSheetVisible(false)
                if (state.orderMode is OrderMode.Market) {
                    Cj.h_2.d(screen.scope, null, null, ToggleMarketSheetContinuation(true, screen, null), 3)
                } else {
                    Cj.h_2.d(screen.scope, null, null, ToggleLimitSheetContinuation(true, screen, null), 3)
                }
                return Unit
            }
            13 -> {
                val screen = a as QtBuySellScreenState
                val cb = b as () -> Unit
                Cj.h_2.d(screen.scope, null, null, ShowFeeContinuation(screen, null), 3)
                cb.invoke()
                return Unit
            }
            14 -> {
                val cb = a as () -> Unit
                val listener = b as p0.a_2
                cb.invoke()
                listener.a(0)
                return Unit
            }
            else -> {
                // Every kind above 14, and any negative kind, lands here; pair.first must be a
                // FilterOption, and only its key is forwarded.
                val cb = a as (Any?) -> Unit
                val pair = b as Pair<*, *>
                cb.invoke((pair.first as FilterOption).key)
                return Unit
            }
        }
    }
}
