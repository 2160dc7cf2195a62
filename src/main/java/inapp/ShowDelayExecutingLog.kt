/*
 * Lazily builds the showDelayInApp log line reporting execution for a campaign; the StringBuilder
 * appends the id after the fixed prefix.
 */
package inapp

import app.push.rich.CampaignPayload

internal class ShowDelayExecutingLog(private val campaign: CampaignPayload) : Function0<String> {
    override fun invoke(): String {
        val logMessage =
            StringBuilder("showDelayInApp(): Executing for campaignId: ")
                .append(campaign.campaignId)
                .toString()
        return logMessage
    }
}
