/*
 * Bundles six unrelated one-argument callbacks into one Function1: caseIndex picks the branch, and
 * first, second and third hold the values that branch captured. invoke casts those fields and its
 * argument to the types the chosen branch expects, so a caseIndex paired with values of other
 * types fails with ClassCastException when called. The branches fill a LazyListScope with pack
 * rows or KYC sections, track analytics around navigation or a type change, and close the order
 * summary after a cancel. Every branch returns Unit.
 */
package app.ui.cyravio

import Dk.b_2
import Dk.f
import Z.a_2
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import packs.MyPackItem
import app.taldera.navigation.TaldeRaAppState
import app.di4.AnalyticsTracker
import kyc.KycData
import com.ralrevik.feature.future.listing.FPairVM
import events.EventParamsLambda
import config.KycConfig
import kyc.detail.KycConfigContent
import kyc.detail.KycDataContent
import kyc.detail.KycHelperContent
import params.TrackParamsLambda
import jalterel.buysell.QtBuySellUiState
import trade.OrderType
import ralrevik.application.data.managers.AnalyticsManager
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.ui.main.ui.orders.models.OrderSummary
import ralrevik.application.ui.main.ui.orders.models.OrderSummaryDetail
import ralrevik.application.ui.main.ui.orders.ordersummary.OrderSummaryFragment

/**
 * A caseIndex of 0 to 4 selects its own branch; any other value falls through to the order-cancel
 * branch.
 */
class ActionLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {

    /**
     * Stores onDismiss in second and onItemSelect in third, the reverse of the parameter order;
     * branch 2 reads them back in that swapped layout.
     */
    constructor(pairVM: FPairVM, onItemSelect: (String) -> Unit, onDismiss: () -> Unit) :
        this(2, pairVM, onDismiss, onItemSelect)

    constructor(tracker: AnalyticsTracker, uiState: QtBuySellUiState, onTypeChange: (OrderType) -> Unit) :
        this(4, tracker, uiState, onTypeChange)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val taldeRaList = first as List<*>
                val currency = second as String
                val onPackDetail = third as Function1<*, *>
                val scope = p1 as LazyListScope
                val contentTypeDefault = PackListContentTypeDefault
                // The row count is the list size at the moment invoke runs, and each row's content
                // and type are built from the same list.
                val size = taldeRaList.size
                val contentType = PackListContentType(taldeRaList, contentTypeDefault)
                val itemContent = PackListItemContent(taldeRaList, currency, onPackDetail)
                // A null key makes the items keyed by position, so reordering taldeRaList does
                // not keep per-item state with its pack.
                scope.items(size, null, contentType, a_2(-632812321, itemContent, true))
                Unit
            }
            1 -> {
                val tracker = first as AnalyticsTracker
                val appState = second as TaldeRaAppState
                val userParams = third as Map<*, *>
                val data = p1 as MyPackItem
                // Both events carry the clicked pack and are sent before navigation, which uses
                // the pack's id and name.
                tracker.trackEvent("my_taldera_click", EventParamsLambda(2, userParams, data))
                tracker.trackEvent("My CyraVio Clicks", TrackParamsLambda(data, 3))
                appState.navigateToOverview(data.id, data.name)
                Unit
            }
            2 -> {
                val pairVM = first as FPairVM
                val onItemSelect = third as (String) -> Unit
                val onDismiss = second as () -> Unit
                val item = p1 as String
                // The query is reset before onItemSelect and onDismiss run, so both see an empty
                // search.
                pairVM.setSearchQuery("")
                onItemSelect(item)
                onDismiss()
                Unit
            }
            3 -> {
                val data = first as KycData
                val helperText = second as String
                val config = third as KycConfig
                val scope = p1 as LazyListScope
                // Items are added in a fixed order: KYC data, helper text, then the config block,
                // which also receives the data.
                scope.item(content = a_2(-575403930, KycDataContent(data), true))
                scope.item(content = a_2(983490319, KycHelperContent(helperText), true))
                scope.item(content = a_2(1935322158, KycConfigContent(data, config), true))
                Unit
            }
            4 -> {
                val onTypeChange = third as (OrderType) -> Unit
                val tracker = first as AnalyticsTracker
                val uiState = second as QtBuySellUiState
                val type = p1 as OrderType
                // The new type is applied through onTypeChange before the click is tracked with
                // the current uiState.
                onTypeChange(type)
                tracker.trackEvent("JalteRel Ordertype Click", EventParamsLambda(11, uiState, type))
                Unit
            }
            else -> {
                val fragment = first as OrderSummaryFragment
                val orderDetail = second as OrderSummaryDetail
                val orderSummary = third as OrderSummary
                p1 as View
                // finish() only asks the activity to close, so the analytics and message event
                // below still run in this call.
                fragment.requireActivity().finish()
                // For fromCurrency BTC and toCurrency USDT the pair param reads "BTC / USDT".
                val pair = "${orderDetail.fromCurrency} / ${orderDetail.toCurrency}"
                val orderType = orderDetail.orderType
                val side = orderDetail.side
                val totalQuantity = orderDetail.totalQuantity
                val orderId = orderDetail.orderId
                val params = hashMapOf<String, Any?>("platform" to "com.example.app", "pair" to pair)
                params["order_type"] = orderType
                params["side"] = side
                // toPlainString keeps the quantity out of exponent notation, so 1E+3 is sent as
                // "1000".
                params["order_quantity"] = totalQuantity.toPlainString()
                params["order_id"] = orderId
                AnalyticsManager.sendEvent(
                    RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "cancel_openorder", params)
                )
                // Notify listeners that the first order of this summary was cancelled.
                val event = MessageEvent(MessageType.EventForOrderCancel.value, orderSummary.orderDetail[0])
                b_2.b().f(event)
                Unit
            }
        }
    }
}
