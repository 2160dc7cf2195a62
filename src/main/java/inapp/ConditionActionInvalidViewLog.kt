/*
 * Lazily builds the conditionAction log line reporting a view that is not a rating widget, ending
 * with the campaign id; no string work happens until invoke runs.
 */
package inapp

import app.push.rich.CampaignPayload

internal class ConditionActionInvalidViewLog(
    private val controller: ConditionActionHandler,
    private val campaign: CampaignPayload
) : Function0<String> {
    override fun invoke(): String {
        return StringBuilder().append(controller.tag)
            .append(" conditionAction() : Given view is not a rating widget, ")
            .append(campaign.campaignId)
            .toString()
    }
}
