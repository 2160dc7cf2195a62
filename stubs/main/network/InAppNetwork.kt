// Stand-in for the MoEngage in-app SDK's payload request and error (not served here).
package network

import campaigns.CampaignContext
import trigger.PayloadRequestData

/** Why a payload fetch failed. */
data class CampaignError(val code: Int, val message: String)

/** A request for one campaign's payload. */
data class PayloadRequest(
    val baseRequest: Map<String, String>,
    val campaignId: String,
    val screenName: String,
    val appContext: Set<String>,
    val templateId: PayloadRequestData,
    val campaignContext: CampaignContext?,
    val deviceType: String
)
