// Stand-in for the MoEngage in-app SDK's log helper (not served here).
package helpers

import app.push.rich.CampaignPayload

object ConditionLogHelper {
    /** Appends the campaign id (or "null") to the message begun in [builder]. */
    @JvmStatic
    fun buildMessage(payload: CampaignPayload?, builder: StringBuilder): String =
        builder.append(payload?.campaignId).toString()
}
