/*
 * Lazily builds the customAction log line reporting that the action is not custom, ending with the
 * campaign id from the payload.
 */
package inapp

import app.push.rich.CampaignPayload

internal class CustomActionInvalidLog(
    private val controller: ConditionActionHandler,
    private val campaign: CampaignPayload
) : Function0<String> {
    override fun invoke(): String {
        return StringBuilder().append(controller.tag)
            .append(" customAction() : Not a custom Action, ")
            .append(campaign.campaignId)
            .toString()
    }
}
