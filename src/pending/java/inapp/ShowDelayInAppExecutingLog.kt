package inapp

import payload.CampaignPayload

/**
 * showDelayInApp() message; no space separates the colon from the campaign id.
 */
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
