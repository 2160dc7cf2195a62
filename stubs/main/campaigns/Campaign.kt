// Stand-in for the MoEngage in-app SDK's campaign model (not served here).
package campaigns

import nudge.NudgePosition
import org.json.JSONObject

/** A campaign's context: its formatted id and the attributes sent with its stats. */
data class CampaignContext(val formattedCampaignId: String, val attributes: JSONObject = JSONObject())

/** What the server says about a campaign: id, name, expiry, the nudge position and its context. */
data class CampaignMeta(
    val campaignId: String,
    val campaignName: String = campaignId,
    val expiryTime: Long = Long.MAX_VALUE,
    val position: NudgePosition? = null,
    val campaignContext: CampaignContext? = null,
    val screenNames: Set<String> = emptySet()
)

/** One campaign: its meta and how often it was shown. */
data class Campaign(val campaignMeta: CampaignMeta, val shownCount: Int = 0, val lastShowTime: Long = 0)
