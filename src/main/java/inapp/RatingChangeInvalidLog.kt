/*
 * Lazily builds the ratingChangeAction log line reporting that the action is not a rating change,
 * ending with the campaign id.
 */
package inapp

import app.push.rich.CampaignPayload

internal class RatingChangeInvalidLog(
    private val controller: ConditionActionHandler,
    private val campaign: CampaignPayload
) : Function0<String> {
    override fun invoke(): String {
        return StringBuilder().append(controller.tag)
            .append(" ratingChangeAction() : Not a RatingChangeAction, ")
            .append(campaign.campaignId)
            .toString()
    }
}
