/*
 * Lazily builds the showDelayInApp execution log line; the text matches ShowDelayExecutingLog
 * except for the missing space after the colon.
 */
package inapp

import app.push.rich.CampaignPayload

internal class ShowDelayInAppExecutingLog(private val campaign: CampaignPayload) :
    Function0<String> {
    override fun invoke(): String {
        val logMessage =
            StringBuilder("showDelayInApp(): Executing for campaignId:")
                .append(campaign.campaignId)
                .toString()
        return logMessage
    }
}
