/*
 * Lazily builds the showDelayInApp log line reporting that the module is disabled for the campaign
 * id.
 */
package inapp

import app.push.rich.CampaignPayload

internal class ShowDelayModuleDisabledLog(private val campaign: CampaignPayload) :
    Function0<String> {

    override fun invoke(): String {
        return "showDelayInApp(): Module disabled. Cannot show campaign: ${campaign.campaignId}."
    }
}
