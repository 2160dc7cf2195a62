// Stand-in for the MoEngage in-app SDK's self-handled data (not served here).
package selfhandled

import campaigns.CampaignContext

data class SelfHandledMeta(val campaignContext: CampaignContext?, val campaignId: String, val campaignName: String)

data class SelfHandledExpiry(val dismissInterval: Long, val payload: String)

data class SelfHandledData(val meta: SelfHandledMeta, val deviceInfo: Map<String, String>, val expiry: SelfHandledExpiry)
