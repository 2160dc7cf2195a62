/*
 * Dispatches on kind like UiAction: each case casts first and second to the types it expects, and
 * a mismatched pairing throws at the cast. Kind 0 returns a built HTTP client. Every other kind
 * returns Unit after forwarding a value to a callback, calling a state method, or handing a
 * coroutine object and scope to Cj.h_2.d. Kind 8 assembles a stop-market order from the
 * take-profit and stop-loss sheet inputs. Any kind outside 0 to 15 reaches the final
 * DatabaseReference case.
 */
package ui.callbacks

import androidx.compose.ui.platform.b
import androidx.lifecycle.viewModelScope
import browser.LinkOpener
import app.compose.cards.ClickCallback
import com.ralrevik.feature.future.listing.FPairVM
import common.NumberDefaults
import connections.ConnectionScreenState
import app.ui.actions.ToggleDisconnectSheetCoroutine
import daterange.DateRange
import daterange.DateRangeType
import F0.y_2
import feature.future.FutureMasterViewModel
import futurepairs.PairListCoroutine
import java.util.Calendar
import kyc.KycData
import kyc.KycItemType
import kycsteps.KycStepKey
import leverage.LeverageState
import networkconfig.ClientConfigBlock
import orderrequests.PlaceOrderRequest
import jalterel.usecase.OrderSide
import app.trading.enums.OrderType
import ordermodels.PositionSide
import pager.PageChangeCoroutine
import positionactions.PositionActions
import jalterel.OrderSummaryState
import sheets.ButtonSheetCoroutine
import sheets.ButtonSheetState
import tax.TaxNode
import tpsl.TpSlSheetState
import transactionfilter.FilterSelection
import transactionfilter.FilterSheetCoroutine
import transactionfilter.FilterSheetState
import ralrevik.application.ui.main.ui.instant.InstantTradeScreen
import com.google.firebase.database.DatabaseReference
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState
import io.ktor.client.engine.HttpClientEngine
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

// Several UI callbacks share this class; kind selects which one runs.
class UiCallback(val kind: Int, val first: Any?, val second: Any?) : Function0<Any> {

    /**
     * Returns the client for kind 0 and Unit for every other kind.
     */
    override fun invoke(): Any {
        val a = first
        val b = second
        when (kind) {
            0 -> {
                // Builds the HTTP client on the given engine and attaches the send interceptor
                val clientEngine = a as HttpClientEngine
                val apiClient = b as ApiClient
                // Unlike UiAction, the config here is filled by a kind-2 ClientConfigBlock. The
                // interceptor is then registered the same way.
                val coreConfigurator = ClientConfigBlock(apiClient, 2)
                val coreConfig = Jh.f_2<Nothing>()
                coreConfigurator.invoke(coreConfig)
                val client = Jh.e_2(clientEngine, coreConfig, false)
                client.i.f(Wh.b_2.g, AttachInterceptorCoroutine(null))
                return client
            }
            1 -> {
                val scope = a as CoroutineScope
                val monitor = b as PagerState
                Cj.h_2.d(scope, null, null, PageChangeCoroutine(monitor, null), 3)
                return Unit
            }
            2 -> {
                val callback = a as (Any?) -> Unit
                val state = b as FilterSelection
                val range = DateRangeType.OneYear
                // The range starts one year back plus one day, at the current time of day.
                // Starting on day D, the calendar moves to D a year earlier and then forward one
                // day. The end is a second clock reading taken just after.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -1)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                val min = calendar.timeInMillis
                val now = System.currentTimeMillis()
                // copy keeps every other field of the selection and replaces only dateRange.
                callback.invoke(state.copy(dateRange = DateRange(range, min, now, true)))
                return Unit
            }
            3 -> {
                val callback = a as (Any?) -> Unit
                val handler = b as FilterSheetState
                // The callback receives null before the filter sheet coroutine is handed over.
                callback.invoke(null)
                Cj.h_2.d(handler.scope, null, null, FilterSheetCoroutine(handler, null), 3)
                return Unit
            }
            4 -> {
                val messageCallback = a as (Any?) -> Unit
                val event = b as LeverageState
                messageCallback.invoke(event.leverageInput.currentLeverage())
                return Unit
            }
            5 -> {
                val linkOpener = a as LinkOpener
                val url = b as String
                linkOpener.open(url)
                return Unit
            }
            6 -> {
                val screen = a as ButtonSheetState
                val cb = b as () -> Unit
                // cb is wrapped in a kind-3 ClickCallback so ButtonSheetCoroutine can call it from
                // inside the sheet flow.
                val click = ClickCallback(3, cb)
                val perform = ButtonSheetCoroutine(screen, click, null)
                Cj.h_2.d(screen.scope, null, null, perform, 3)
                return Unit
            }
            7 -> {
                val vm = a as FPairVM
                val event = b as FutureMasterViewModel
                // The pair list coroutine object is handed over first, then the pairs are
                // refreshed, then the master view model reloads.
                Cj.h_2.d(vm.viewModelScope, null, null, PairListCoroutine(vm, null), 3)
                vm.refreshPairs()
                event.reloadData()
                return Unit
            }
            8 -> {
                val router = a as PositionActions
                val state = b as TpSlSheetState
                // A missing position gives an empty positionId, and its leverage goes through
                // NumberDefaults.intOrZero.
                val symbol = state.position()?.positionId ?: ""
                val key = NumberDefaults.intOrZero(state.position()?.leverage)
                // When pagerState.j() returns 0, the quantity and the sl price come from the
                // stop-loss input. When it returns 1, the quantity and the tp price come from the
                // take-profit input. Any other value gives the take-profit quantity and null for
                // both prices.
                val qtyString = if (state.pagerState.j() == 0)
                    NumberDefaults.doubleOrZero(state.stopLossInput().quantity.toDoubleOrNull())
                else
                    NumberDefaults.doubleOrZero(state.takeProfitInput().quantity.toDoubleOrNull())
                // The order side is the opposite of the position side: LONG gives SELL, and any
                // other side or a missing position gives BUY.
                val side = if (state.position()?.side == PositionSide.LONG) OrderSide.SELL else OrderSide.BUY
                val mode = OrderType.STOP_MARKET
                val tp = if (state.pagerState.j() == 1)
                    // Price text that does not parse gives null, so that price is sent as null.
                    state.takeProfitInput().price.toDoubleOrNull()
                else null
                val sl = if (state.pagerState.j() == 0)
                    state.stopLossInput().price.toDoubleOrNull()
                else null
                val binId = state.pair()?.pairId ?: ""
                router.placeOrder(PlaceOrderRequest(qtyString, side.name, binId, mode.name, key, symbol, null, "POSITION", tp, sl, 64))
                return Unit
            }
            9 -> {
                val task = a as SoftwareKeyboardController?
                val cb = b as () -> Unit
                // When there is no keyboard controller the call is skipped, but cb still runs.
                task?.b()
                cb.invoke()
                return Unit
            }
            10 -> {
                val screen = a as KycData
                val handler = b as (Any?, Any?) -> Unit
                // Only the first item keyed Declaration is checked. The flag is false when there
                // is no such item or its type differs.
                val isDeclaration = screen.items.find { it.key == KycStepKey.Declaration }?.type == KycItemType.Declaration
                handler.invoke(true, isDeclaration)
                return Unit
            }
            11 -> {
                val request = a as TaxNode?
                val handler = b as (Any?) -> Unit
                // A null node leaves the handler uncalled.
                if (request != null) {
                    handler.invoke(request)
                }
                return Unit
            }
            12 -> {
                val screen = a as ConnectionScreenState
                val cb = b as (Any?) -> Unit
                Cj.h_2.d(screen.scope, null, null, ToggleDisconnectSheetCoroutine(false, screen, null), 3)
                cb.invoke(false)
                return Unit
            }
            13 -> {
                val handler = a as (Any?) -> Unit
                val event = b as OrderSummaryState
                handler.invoke(event.order)
                return Unit
            }
            14 -> {
                val reset = a as (Any?) -> Unit
                val push = b as () -> Unit
                // reset receives an empty string before push runs.
                reset.invoke("")
                push.invoke()
                return Unit
            }
            15 -> {
                val calculated = a as TextFieldValue
                val ref = b as MutableState<Any?>
                // ref.value must already hold a TextFieldValue, or this cast throws.
                val inputState = ref.value as TextFieldValue
                // Store the new value only when its selection or composition changed
                if (!y_2.a(calculated.b, inputState.b) || calculated.c != inputState.c) {
                    ref.value = calculated
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 to 15 reaches this case, which passes the event to the
                // DatabaseReference.
                val listener = a as DatabaseReference
                val dropdownListener = b as InstantTradeScreen.Event
                listener.e(dropdownListener)
                return Unit
            }
        }
    }
}
