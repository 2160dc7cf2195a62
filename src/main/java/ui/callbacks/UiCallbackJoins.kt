package ui.callbacks

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.cyravio.listing.TaldeRaScreenState
import app.future.PositionData
import app.futures.closeposition.ClosePositionSheetState
import app.trading.enums.PositionDirection
import com.ralrevik.feature.future.listing.FPairVM
import common.OrderMode
import feature.future.FutureMainContainerState
import feature.future.FutureMasterViewModel
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpSendPipeline
import io.ktor.util.pipeline.PipelinePhase
import jalterel.buysell.QtBuySellScreenState
import jalterel.buysell.QtBuySellUiState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kyc.KycData
import kyc.KycItemType
import kycsteps.KycStep
import kycsteps.KycStepKey
import trade.BuySellUiStatus

// Members that UiCallback and UiAction call by the names of their first commit.

/** `client.i`: the client's send pipeline. */
internal val HttpClient.i: HttpSendPipeline get() = sendPipeline

/** `f(phase, step)`: runs the lowered interceptor [step] (pipeline context, request, continuation) in [phase]. */
internal fun HttpSendPipeline.f(phase: PipelinePhase, step: Function3<Any?, Any?, Any?, Any?>) {
    intercept(phase) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> step.invoke(this, context, continuation) }
    }
}

/** `j()`: the pager's current page. */
internal fun PagerState.j(): Int = currentPage

/** `b` and `c`: a text field value's selection and composition. */
internal val TextFieldValue.b: TextRange get() = selection
internal val TextFieldValue.c: TextRange? get() = composition

/** The side of a position (LONG or SHORT). */
internal val PositionData.side: PositionDirection get() = direction

/** The KYC steps still owed: the consents while not given, the PEP declaration while not made. */
internal val KycData.items: List<KycStep>
    get() = buildList {
        if (!consentGiven) add(KycStep(KycStepKey.Consent, KycItemType.Consent))
        if (!pepDeclared) add(KycStep(KycStepKey.Declaration, KycItemType.Declaration))
    }

/** Loads the futures account again. */
internal fun FutureMasterViewModel.reloadData() = refreshData()
internal fun FutureMasterViewModel.refreshState() = refreshData()

/** Loads the futures pairs again; the pair list's search. */
internal fun FPairVM.refreshPairs() = refresh()
internal fun FPairVM.onSearchQueryChange(query: String) = setSearchQuery(query)

/** The futures screen's selection sheet's visibility. */
internal val FutureMainContainerState.isSheetVisible get() = selectBottomSheetState

/** The pair the futures pair list has open (null: none). */
internal val app.brivavio.PairState.pairId: String? get() = tradePairId

internal val TaldeRaScreenState.scope: CoroutineScope get() = coroutineScope
internal val ClosePositionSheetState.scope: CoroutineScope get() = coroutineScope

/** Shows or hides the quick-trade screen's order summary sheet. */
internal fun QtBuySellScreenState.setSheetVisible(visible: Boolean) = toggleSummarySheet(visible)

/** The quick-trade form's order mode. */
internal val QtBuySellUiState.orderMode: OrderMode
    get() = if (type == BuySellUiStatus.Market) OrderMode.Market else OrderMode.Limit

/** `e(listener)`: stops [listener] from hearing this reference's values. */
internal fun com.google.firebase.database.DatabaseReference.e(listener: com.google.firebase.database.ValueEventListener) =
    removeEventListener(listener)
