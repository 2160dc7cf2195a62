/*
 * A callback with two modes, chosen by which constructor built it: one publishes three buy
 * analytics events and opens a pack, the other starts a KYC flow switch. Each constructor fills
 * its own fields and sets the other mode's fields to null. invoke tells the modes apart only by
 * whether analyticsTracker is null. The non-null assertions in invoke depend on that split.
 */
package app.taldera.navigation

import app.di4.AnalyticsTracker
import callbacks.ApiClient
import callbacks.KycEventDto
import app.kyc.screen.KycScreenState
import app.kyc.screen.KycUiState
import kyc.HvFlowRequest
import runtime.MutableDelegate

class KycSwitchAction : Function0<Unit> {
    private val appState: TaldeRaAppState?
    private val maxBuyQuantity: Long?
    private val analyticsTracker: AnalyticsTracker?
    private val selectedFilterId: String?
    private val data: Map<String, Any?>?
    private val hvLaaSParams: KycScreenState?
    private val uiState: KycUiState?
    private val launchHvKyc: ((Boolean) -> Unit)?
    private val onKycFlowChange: ((HvFlowRequest) -> Unit)?
    private val isManualKyc: MutableDelegate?

    // Constructor for first variant (AnalyticsTracker based)
    constructor(
        analyticsTracker: AnalyticsTracker,
        appState: TaldeRaAppState,
        maxBuyQuantity: Long?,
        selectedFilterId: String?,
        data: Map<String, Any?>,
    ) {
        this.analyticsTracker = analyticsTracker
        this.appState = appState
        this.maxBuyQuantity = maxBuyQuantity
        this.selectedFilterId = selectedFilterId
        this.data = data
        this.hvLaaSParams = null
        this.uiState = null
        this.launchHvKyc = null
        this.onKycFlowChange = null
        this.isManualKyc = null
    }

    // Constructor for second variant (KycScreenState based)
    constructor(
        hvLaaSParams: KycScreenState,
        uiState: KycUiState,
        launchHvKyc: (Boolean) -> Unit,
        onKycFlowChange: (HvFlowRequest) -> Unit,
        isManualKyc: MutableDelegate,
    ) {
        this.hvLaaSParams = hvLaaSParams
        this.uiState = uiState
        this.launchHvKyc = launchHvKyc
        this.onKycFlowChange = onKycFlowChange
        this.isManualKyc = isManualKyc
        this.appState = null
        this.maxBuyQuantity = null
        this.analyticsTracker = null
        this.selectedFilterId = null
        this.data = null
    }

    override fun invoke() {
        if (analyticsTracker != null) {
            // First variant implementation
            analyticsTracker.publish(
                "taldera_buy_sell",
                BuyEventParams(data!!, 1, selectedFilterId),
            )
            analyticsTracker.publish(
                "CyraVio Buynow Sellnow",
                ApiClient(selectedFilterId, 2),
            )
            // Code 1 picks the non-zero branch of both BuyEventParams and BuyCoinEventParams, so
            // the first event is tagged with the all cyravio page.
            analyticsTracker.publish("buy_sell_order_initiated", BuyCoinEventParams(data!!, 1, selectedFilterId))
            // Navigation happens only after all three events are published, and a null filter id
            // is passed as an empty name.
            appState!!.navigateToPack(maxBuyQuantity, selectedFilterId ?: "")
        } else {
            // Second variant implementation
            hvLaaSParams!!.updateLoading(false)
            val flowRequest = HvFlowRequest.Manual

            // Because flowRequest is fixed to Manual, value here is Auto_to_Zero.
            val value = if (flowRequest == HvFlowRequest.Auto) "Zero_to_Auto" else "Auto_to_Zero"
            val event = KycEventDto(6, value, hvLaaSParams)

            hvLaaSParams.analyticsPublisher.publish("kyc_switch_initiate", event)

            // If the current flow already equals the request, KYC is launched with false.
            // Otherwise isManualKyc is set to true before onKycFlowChange receives the request. A
            // null kycStatus counts as a mismatch and takes the second path.
            if (uiState!!.kycStatus?.currentFlow == flowRequest) {
                launchHvKyc!!.invoke(false)
            } else {
                isManualKyc!!.value = true
                onKycFlowChange!!.invoke(flowRequest)
            }
        }
    }
}
