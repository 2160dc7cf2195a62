// Stand-in for the MoEngage in-app SDK's repository and cache (not served here): payloads come from
// what was put in `payloads`, nothing is fetched from any server.
package repository

import app.push.rich.CampaignPayload
import core.NetworkFailure
import core.NetworkResult
import core.NetworkSuccess
import core.model.SdkInstance
import network.CampaignError
import network.PayloadRequest

/** The in-app repository of one SdkInstance. */
class CampaignController(val sdkInstance: SdkInstance) {
    /** Payloads known locally, by campaign id. */
    val payloads = mutableMapOf<String, CampaignPayload>()
    /** The failures processed, newest last. */
    val failures = mutableListOf<CampaignError>()
    var moduleEnabled = true

    fun isModuleEnabled(): Boolean = moduleEnabled && sdkInstance.isEnabled

    /** When the last meta sync ended (0 before the first). */
    var lastSyncTime = 0L

    fun markSynced() {
        lastSyncTime = System.currentTimeMillis()
    }

    fun getBaseRequest(): Map<String, String> = mapOf("appId" to sdkInstance.appId)

    fun fetchCampaignPayload(request: PayloadRequest): NetworkResult =
        payloads[request.campaignId]?.let { NetworkSuccess(it) }
            ?: NetworkFailure(CampaignError(404, "no payload for ${request.campaignId}"))

    fun processFailure(error: CampaignError, request: PayloadRequest) {
        failures.add(error)
    }

    /** The global state: the last time any in-app was shown and the global delay between two. */
    fun getGlobalState(): GlobalState = GlobalState(globalDelay, lastShowTime)

    var globalDelay: Long = 0
    var lastShowTime: Long = 0
}

data class GlobalState(val globalDelay: Long, val lastShowTime: Long)

/** The in-app cache of one SdkInstance. */
class InAppCache {
    val visibleCampaigns = mutableMapOf<String, MutableSet<String>>()
    val processingCampaigns = mutableSetOf<String>()
    val appContext = mutableSetOf<String>()
    val scheduledCampaigns = mutableMapOf<String, Any>()
}

class FetchPayloadStartMessage(private val controller: CampaignController) : () -> String {
    override fun invoke() = "InApp_8.2.0_InAppRepository fetchCampaignPayload() : Fetching in-app campaign payload."
}

class FetchPayloadErrorMessage(private val controller: CampaignController) : () -> String {
    override fun invoke() = "InApp_8.2.0_InAppRepository fetchCampaignPayload() : "
}
